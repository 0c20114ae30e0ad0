/*
 * Builds an SSLSocketFactory whose server checks rest on one X.509 certificate read from the app's
 * assets, not on the device's default trust store. The certificate is parsed and stored as the
 * single entry of an empty in-memory KeyStore. That store initializes a TrustManagerFactory, whose
 * trust managers initialize a TLS SSLContext, and the context's socket factory is returned. Each
 * step catches its own checked exceptions, prints the stack trace and goes on to the next.
 */
package com.brivevia.membershipdemo.methods;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * This class is to allow trusted for specific server from app.
 */
public class SSLTest {

    /**
     * Each call rereads the asset and builds a new keystore and context, so nothing is cached. The
     * Context is used only to reach the assets.
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        X509HostnameVerifier allowAllHostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER;
        CertificateFactory cf = null;
        InputStream caInput = null;
        try {
            cf = CertificateFactory.getInstance("X.509");
            try {
                // Without mark and reset support, generateCertificate consumes the whole stream;
                // the BufferedInputStream wrapper provides that support.
                caInput = new BufferedInputStream(context.getAssets().open("raw/www.saas.inficaresoft.crt"));
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (CertificateException e3) {
            e3.printStackTrace();
        }

        Certificate ca = null;
        try {
            // generateCertificate reads exactly one certificate from the stream. The stream is
            // closed in the finally block whether or not parsing succeeds. A missing asset leaves
            // no stream, and parsing reports it as a CertificateException.
            ca = cf.generateCertificate(caInput);
            System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                if (caInput != null)
                    caInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(keyStoreType);
        } catch (KeyStoreException e2) {
            e2.printStackTrace();
        }

        try {
            // Loading with a null stream creates an empty store. setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null, null);
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The store starts empty, so this one entry is the only anchor the trust managers will
            // accept.
            keyStore.setCertificateEntry("ca", ca);
        } catch (KeyStoreException e2) {
            e2.printStackTrace();
        }

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = null;
        try {
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
        try {
            // Must run after setCertificateEntry, because the trust managers are built from the
            // store's contents as they stand at this call.
            tmf.init(keyStore);
        } catch (KeyStoreException e2) {
            e2.printStackTrace();
        }

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        try {
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (KeyManagementException e1) {
            e1.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

}
