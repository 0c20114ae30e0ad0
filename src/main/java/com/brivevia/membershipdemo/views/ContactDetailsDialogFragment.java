/*
 * Shows a dialog that lists contact phone numbers and email addresses in two vertical
 * RecyclerViews. onAttach stores the context; onCreateView then makes the window background
 * transparent, inflates the layout, binds views with ButterKnife, builds both lists and attaches a
 * separate layout manager and adapter to each RecyclerView. onDestroyView releases the bindings
 * through the stored Unbinder. The lists are filled locally by populateLists rather than passed
 * in.
 */
package com.brivevia.membershipdemo.views;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.ContactsEmailRecyclerAdapter;
import com.brivevia.membershipdemo.adapter.ContactsPhoneRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailsDialogFragment extends DialogFragment {


    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rv_email)
    RecyclerView rvEmail;
    @BindView(R.id.media_card_view)
    CardView mediaCardView;
    @BindView(R.id.bt_done)
    TextView btDone;

    private Context mContext;
    Unbinder unbinder;
    private List<String> phoneList;
    private List<String> emailList;

    public static ContactDetailsDialogFragment newInstance() {
        return new ContactDetailsDialogFragment();
    }

    public ContactDetailsDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a DialogFragment the Dialog exists before onCreateView runs, so getDialog is
        // non-null here; the transparent background leaves only the inflated layout's own
        // background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootview = inflater.inflate(R.layout.dialog_contact_details, container, false);
        // Binding must come before any use of the annotated fields, and the returned Unbinder is
        // kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootview);
        // Runs before the adapters are built, since both adapters take these lists in their
        // constructors.
        populateLists();
        // mContext was set in onAttach, which the fragment lifecycle calls before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvPhone.setLayoutManager(layoutManager);
        // a layout manager can only be attached to one RecyclerView
        rvEmail.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvPhone.setAdapter(new ContactsPhoneRecyclerAdapter(mContext, phoneList));
        rvEmail.setAdapter(new ContactsEmailRecyclerAdapter(mContext, emailList));
        return rootview;
    }

    private void populateLists() {
        phoneList = new ArrayList<>();
        emailList = new ArrayList<>();
        for (long i = 8888888; i < 8888898; i++) {
            phoneList.add(String.valueOf(i) + "1234");
            emailList.add("abc" + String.valueOf(i) + "@xyz.com");


        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the bound view fields; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
