/*
 * Shows TicketRecyclerDataMapModel entries as RecyclerView rows: onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes the entry at each position to its holder, which fills two
 * text views.
 */
package com.brivevia.membershipdemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivevia.membershipdemo.databinding.TicketRecyclerviewItemBinding
import com.brivevia.membershipdemo.pojo.TicketRecyclerDataMapModel

import java.util.ArrayList

class TicketsItemRecyclerItem(
    val context: Context?,
    val list: ArrayList<TicketRecyclerDataMapModel>
) :
    RecyclerView.Adapter<TicketsItemRecyclerItem.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            TicketRecyclerviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticketRecyclerDataMapModel: TicketRecyclerDataMapModel = list[position]
        holder.bindData(ticketRecyclerDataMapModel)
    }

    class ViewHolder(val binding: TicketRecyclerviewItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are recycled, so both texts are set on every bind to overwrite the previous entry's
         * values.
         */
        fun bindData(ticketRecyclerDataMapModel: TicketRecyclerDataMapModel) {
            binding.textView10.text = ticketRecyclerDataMapModel.description
            binding.textView9.text = ticketRecyclerDataMapModel.name
        }
    }
}
