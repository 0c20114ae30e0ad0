/*
 * Lays out header, body and footer views from abstract hooks into fixed-height pages and renders
 * them to a PDF file through the PDF creator library. createPDF collects the first header, every
 * body view for each index in posList, and the footer, attaching each to layoutPageParent as a
 * temporary parent. createPDFFromViewList then measures each view, starts a new page when the next
 * one would overflow, and moves views from that temporary parent into the current page. On success
 * the PDF is also rendered to bitmaps kept in pagePreviewBitmapList before the caller's listener
 * is told.
 */
package com.brivevia.membershipdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tejpratapsingh.pdfcreator.utils.FileManager;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;
import com.tejpratapsingh.pdfcreator.views.PDFBody;
import com.tejpratapsingh.pdfcreator.views.PDFFooterView;
import com.tejpratapsingh.pdfcreator.views.PDFHeaderView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFImageView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFVerticalView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class GeneratePDF {

    private List<byte[]> listBytes;
    /**
     * Only its size is read here; it sets how many body indices are requested from getBodyViews.
     */
    private List<Integer> posList;
    ArrayList<Bitmap> pagePreviewBitmapList = new ArrayList<>();
    private Context context;
    private File savedPDFFiles = null;
    private LinearLayout layoutPageParent;
    /**
     * Measured heights of one header and one footer, reused for every page; 0 means that part is
     * not placed on later pages.
     */
    private int heightRequiredByHeader = 0;
    private int heightRequiredByFooter = 0;
    private int selectedPreviewPage = 0;

    public GeneratePDF(Context context, LinearLayout layoutPageParent, List<byte[]> listBytes, List<Integer> posList) {
        this.context = context;
        this.layoutPageParent = layoutPageParent;
        this.listBytes = listBytes;
        this.posList = posList;
    }

    public void createPDF(String fileName, final PDFUtil.PDFUtilListener pdfUtilListener) {

        ArrayList<View> viewList = new ArrayList<>();

        View headerView = null;
        // The first header goes into viewList like a body view, so on page one it is counted and
        // placed in order with the body.
        if (getHeaderView(0) != null) {
            headerView = getHeaderView(0).getView();
            headerView.setTag(PDFHeaderView.class.getSimpleName());
            viewList.add(headerView);
            addViewToTempLayout(layoutPageParent, headerView);
        }

        for (int i = 0; i < posList.size(); i++) {
            // getBodyViews(i) is called twice per index, once for the null check and once to
            // iterate, so it is expected to give the same children both times.
            if (getBodyViews(i) != null) {

                for (PDFView bodyView : getBodyViews(i).getChildViewList()) {
                    View bodyLayout = bodyView.getView();
                    bodyLayout.setTag(PDFBody.class.getSimpleName());
                    viewList.add(bodyLayout);
                    addViewToTempLayout(layoutPageParent, bodyLayout);

                }
            }
        }

        // The footer is not added to viewList; it is only measured later and copied onto pages
        // through getFooterView.
        PDFFooterView pdfFooterView = getFooterView(0);
        View footerView = null;
        if (pdfFooterView != null && (pdfFooterView.getView().getChildCount() > 1)) {
            //Do not add footer view if footer has only 1 child
            footerView = pdfFooterView.getView();
            footerView.setTag(PDFFooterView.class.getSimpleName());
            addViewToTempLayout(layoutPageParent, footerView);
        }

        createPDFFromViewList(headerView, footerView, viewList, fileName, new PDFUtil.PDFUtilListener() {
            @Override
            public void pdfGenerationSuccess(File savedPDFFile) {

                try {
                    // Cleared first so previews from an earlier run do not pile up; a conversion
                    // error is only printed and success is still reported.
                    pagePreviewBitmapList.clear();
                    pagePreviewBitmapList.addAll(PDFUtil.pdfToBitmap(savedPDFFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                savedPDFFiles = savedPDFFile;
                pdfUtilListener.pdfGenerationSuccess(savedPDFFiles);
            }

            @Override
            public void pdfGenerationFailure(Exception exception) {

                pdfUtilListener.pdfGenerationFailure(exception);
            }
        });
    }

    /**
     * Usable page height is pdf_height minus the vertical margin on both sides; e.g. 1000 and 50
     * give 900 px for content.
     */
    private void createPDFFromViewList(View headerView, View footerView, ArrayList<View> viewList, String filename, PDFUtil.PDFUtilListener pdfUtilListener) {

        FileManager fileManager = FileManager.getInstance();

        // Clean temp file before start of process
        fileManager.cleanTempFolder(context);

        // Get total height in pixel which is allowed on pdf page
        int totalHeight = context.getResources().getDimensionPixelSize(R.dimen.pdf_height)
                - context.getResources().getDimensionPixelSize(R.dimen.pdf_margin_vertical) * 2;

        // Temp variable for calculation
        int tempHeightSum = 0;
        int pageNumber = 1;
        View pageView;

        // Create temp page container
        View pageContent;    //LinearLayout Linear Layout For child cell

        // Page list
        List<View> pageViewList = new ArrayList<>();

        //<editor-fold desc="Add First Page to List">
        pageView = LayoutInflater.from(context).inflate(R.layout.item_pdf_page, layoutPageParent, false);
        pageView.setBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorWhite));
        pageViewList.add(pageView);

        // Each page holds one vertical container, and every header, body and footer view for that
        // page is stacked inside it.
        pageContent = new PDFVerticalView(context.getApplicationContext()).getView();
        LinearLayout.LayoutParams pageContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f);
        pageContent.setLayoutParams(pageContentParams);
        ((ViewGroup) pageView).addView(pageContent);
        //</editor-fold>

        //<editor-fold desc="Calculate space required for header and footer view">

        // Calculate size required for header
        if (headerView != null) {
            heightRequiredByHeader = getHeightOfView(headerView);
        }

        // Calculate size required for footer
        if (footerView != null) {
            heightRequiredByFooter = getHeightOfView(footerView);
        }
        //</editor-fold>

        for (int i = 0; i < viewList.size(); i++) {

            View view = viewList.get(i);

            int heightOfView = getHeightOfView(view);
            // Breaks before a view that would overflow: with 900 usable, 820 used and a 100 px
            // view, 920 > 900 opens a new page.
            if (tempHeightSum + heightOfView > totalHeight) {
                pageView = LayoutInflater.from(context).inflate(R.layout.item_pdf_page, layoutPageParent, false);
                pageView.setBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorWhite));
                pageViewList.add(pageView);

                pageContent = new PDFVerticalView(context.getApplicationContext()).getView();
                pageContent.setLayoutParams(pageContentParams);
                ((ViewGroup) pageView).addView(pageContent);

                // The new page's height count starts with only the header, when one exists.
                tempHeightSum = 0;

                if (heightRequiredByHeader > 0) {
                    // pageNumber starts at 1, so the second page asks for header index 1; index 0
                    // was used for the first page's header.
                    View headerLayout = getHeaderView(pageNumber).getView();
                    addViewToTempLayout(layoutPageParent, headerLayout);
                    tempHeightSum += heightRequiredByHeader;

                    // A view may have only one parent, so it must leave the temporary layout
                    // before joining the page.
                    layoutPageParent.removeView(headerLayout);
                    ((ViewGroup) pageContent).addView(headerLayout);
                    pageNumber++;
                }
            }


            tempHeightSum += getHeightOfView(view);  //View height calculate
            layoutPageParent.removeView(view);
            ((ViewGroup) pageContent).addView(view);

            //The bellow condition is added to NOT to add footer view of current item if the next item is also can be fit into current page
            int tempTotalHeight = tempHeightSum;
            boolean isFooterRequired = true;
            // The last view always gets a footer. Otherwise, with 900 usable, 700 used, a 150 px
            // next view and a 60 px footer, 910 > 900 adds the footer here.
            if (viewList.size() > i + 1) {

                tempTotalHeight = tempTotalHeight + getHeightOfView(viewList.get(i + 1)) + heightRequiredByFooter;
                if ((tempTotalHeight) <= totalHeight) {
                    isFooterRequired = false;
                }
            }

            if (isFooterRequired) {
                // Add footer view
                if (heightRequiredByFooter > 0) {
                    // Uses pageNumber - 1 to match the current page's header index; with no header
                    // pageNumber stays 1, so index 0 is always used.
                    View footerViewTmp = getFooterView(pageNumber - 1).getView();
                    addViewToTempLayout(layoutPageParent, footerViewTmp);
                    tempHeightSum += heightRequiredByFooter;

                    layoutPageParent.removeView(footerViewTmp);
                    ((ViewGroup) pageContent).addView(footerViewTmp);
                }
            }
        }

        // Output goes to a temp file named filename + ".pdf"; the listener gets the result from
        // the library.
        PDFUtil.getInstance().generatePDF(pageViewList, fileManager.createTempFileWithName(context.getApplicationContext(), filename + ".pdf", false).getAbsolutePath(), pdfUtilListener);
    }

    private int getHeightOfView(View view) {
        // Unspecified specs let the view take its natural height with no limit from its parent;
        // every call measures again.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    private void addViewToTempLayout(LinearLayout layoutPageParent, View view) {
        layoutPageParent.addView(view);
    }

    protected PDFImageView getWatermarkView(int totalPages) {
        PDFImageView watermarkView = new PDFImageView(context.getApplicationContext());
        // Full width, a fixed 200 px height, centred; alpha 0.3 makes the image faint behind page
        // content.
        watermarkView.setLayout(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200, Gravity.CENTER));

        watermarkView.setImageResource(R.drawable.floor_map);
        watermarkView.setImageScale(ImageView.ScaleType.FIT_CENTER);
        watermarkView.getView().setAlpha(0.3f);
        return watermarkView;
    }

    /**
     * Dereferenced without a null check for every page after the first when the first header had
     * height, so it must then return a new, non-null view each call.
     */
    protected abstract PDFHeaderView getHeaderView(int pageIndex);

    protected abstract PDFBody getBodyViews(int pageIndex);

    /**
     * When a footer height was recorded this must return a non-null view per call, since each one
     * is attached to a separate page.
     */
    protected abstract PDFFooterView getFooterView(int pageIndex);


}
