/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a high-priority
 * notification on channel CHANNEL_ID. onMessageReceived sends messages whose isTicket field equals
 * "2" (ignoring case) to the ticket builder, and all others, including those without the field, to
 * the general builder. Both builders read fields from the data map and put them into an Intent for
 * NotificationsActivity, then post the notification under a random ID. A sound field of
 * "EcardAlert.aiff" plays the bundled alert at once through a Ringtone instead of attaching a
 * sound to the notification. Both builders store their builder in the shared notificationBuilder
 * field, which each message overwrites.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.activities.NotificationsActivity;

import java.util.Map;
import java.util.Random;

public class FCMMessageReceiverService extends FirebaseMessagingService {
    /**
     * Channel ID used by the ticket and general builders; on Android 8 and later a notification
     * appears only if a channel with this ID exists.
     */
    public static String CHANNEL_ID="11";
    /**
     * Shared between messages; each call replaces it before building, so it only ever holds the
     * latest builder.
     */
    NotificationCompat.Builder notificationBuilder;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("fcm", "received notification");
        Log.d("fcm", "onMessageReceived: " + remoteMessage.getData().toString());

        // get is called twice here; the null check on the first call keeps the equalsIgnoreCase on
        // the second from throwing.
        if(remoteMessage.getData().get("isTicket")!=null){
            if(remoteMessage.getData().get("isTicket").equalsIgnoreCase("2"))
                sendTicketNotificationWithVoice(remoteMessage.getData());
           else {
                sendNotificationWithVoice(remoteMessage.getData());
            }
        }else {
            sendNotificationWithVoice(remoteMessage.getData());
        }
    }

    private void sendTicketNotificationWithVoice(Map<String, String> data) {
        // A null map ends here with no notification.
        if (data == null) return;
        try {
            String title = data.get("title");
            String body = data.get("body");
            String sound = data.get("sound");
            String ticketnumberval = data.get("ticketnumberval");
            String ordernumber = data.get("ordernumber");

            // The organisation key travels as the "mid" extra; a missing key becomes an empty
            // string so the extra is never null.
            String organisationKey = data.get("Organisation_key");
            Log.d("fcm Organisation_key", String.valueOf(organisationKey));

            Intent intent = new Intent(this, NotificationsActivity.class);
            // NEW_TASK is required to start an activity from outside an activity, and CLEAR_TASK
            // clears that task first so NotificationsActivity starts fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("mid", organisationKey == null ? "" : organisationKey);
            intent.putExtra("isPush", true);
            intent.putExtra("isTicket", true);

            intent.putExtra("title", body);
            intent.putExtra("body", title);

            intent.putExtra("ticketNumber", ticketnumberval);
            intent.putExtra("orderNumber", ordernumber);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this activity
            // and replaces its extras with those of the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,  0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder =
                    new NotificationCompat.Builder(this,CHANNEL_ID)
                            .setSmallIcon(R.mipmap.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.app_icon))
                            .setContentTitle(body)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(title))
                            .setContentIntent(pendingIntent);
            //Setting sound
            if (sound != null && sound.equalsIgnoreCase("EcardAlert.aiff")) {
                try {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ecard_alert);
                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), uri);
                    r.play();
                } catch (Exception e) {
                    // A playback error is caught here so the notification is still posted.
                    e.printStackTrace();
                }
            }
            else {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notificationBuilder.setSound(notification);
            }
            NotificationManager mNotificationManager =
                    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // nextInt(100) + 1 gives an ID from 1 to 100, so messages usually stack as separate
            // notifications, but two can draw the same ID, and then the later one replaces the
            // earlier.
            mNotificationManager.notify(new Random().nextInt(100) + 1, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure while reading fields or building drops this message after its stack
            // trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM message title received.
     * @param messageBody FCM message body received.
     */


    private void sendNotification(String title, String messageBody) {
        if (title == null) return;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,  0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.notification_icon)
                        .setLargeIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
    }

    private void sendNotification(Map<String, String> data) {
        if (data == null) return;


        try {
            String title = data.get("title");
            String body = data.get("body");
            String sound = data.get("sound");

            if (title == null) return;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,  0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.notification_icon)
                            .setLargeIcon(icon)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the general notification in the same steps as the ticket path, but with title as the
     * heading, body as the expanded text, and no ticket extras.
     */
    private void sendNotificationWithVoice(Map<String, String> data) {
        if (data == null) return;
        try {
            String title = data.get("title");
            String body = data.get("body");
            String sound = data.get("sound");

            String organisationKey = data.get("Organisation_key");
            Log.d("fcm Organisation_key", String.valueOf(organisationKey));

            Intent intent = new Intent(this, NotificationsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("mid", organisationKey == null ? "" : organisationKey);
            intent.putExtra("isPush", true);

            // Uses the same request code and target activity as the ticket path, so both paths
            // update one shared PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,  0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder =
                    new NotificationCompat.Builder(this,CHANNEL_ID)
                            .setSmallIcon(R.mipmap.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.app_icon))
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(body))
                            .setContentIntent(pendingIntent);
            //Setting sound
            if (sound != null && sound.equalsIgnoreCase("EcardAlert.aiff")) {
                try {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ecard_alert);
                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), uri);
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notificationBuilder.setSound(notification);
            }
            NotificationManager mNotificationManager =
                    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // IDs fall in the same 1 to 100 range as ticket notifications, so the two kinds can
            // also replace each other.
            mNotificationManager.notify(new Random().nextInt(100) + 1, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
