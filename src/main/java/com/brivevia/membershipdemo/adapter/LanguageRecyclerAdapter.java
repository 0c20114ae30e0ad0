/*
 * Lists language titles in the platform's single-line row, colouring the current language blue and
 * the rest black. A tap builds an RxBusResultModel with the language id and short code, runs
 * onSelected, then posts the result on RxBus. Subscribers tell the result apart from other posts
 * by its tag.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.pojo.Language;
import com.brivevia.membershipdemo.pojo.RxBusResultModel;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

/**
 * The languages an institution offers. A tap posts the choice on RxBus (tagged with this class's
 * name) and tells the dialog to close.
 */
public class LanguageRecyclerAdapter extends RecyclerView.Adapter<LanguageRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<Language> languages;
    /**
     * Short code compared without regard to case, e.g. "EN" matches "en".
     */
    private final String currentLanguage;
    /**
     * Runs before the post, so the caller's close step happens before the result reaches
     * subscribers.
     */
    private final Runnable onSelected;

    public LanguageRecyclerAdapter(Context context, List<Language> languages, String currentLanguage, Runnable onSelected) {
        this.context = context;
        this.languages = languages;
        this.currentLanguage = currentLanguage;
        this.onSelected = onSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Language language = languages.get(position);
        holder.title.setText(language.getTitle());
        // The colour is set on every bind, since a recycled row would otherwise keep the blue of
        // an earlier language.
        holder.title.setTextColor(language.getShortCode().equalsIgnoreCase(currentLanguage) ? Color.BLUE : Color.BLACK);
        holder.itemView.setOnClickListener(view -> {
            RxBusResultModel result = new RxBusResultModel();
            result.setTag(LanguageRecyclerAdapter.class.getSimpleName());
            result.setLanguageID(language.getId());
            result.setLanguage(language.getShortCode());
            onSelected.run();
            RxBus.get().post(result);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
