/*
 * Binds a list of PublicBean rows into item_mine views and passes taps to one listener. setList
 * replaces the whole list and redraws every row. The listener may be set before or after setList,
 * since each tap reads it at that moment.
 */
package com.callezo.tcqjl.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callezo.tcqjl.R
import com.callezo.tcqjl.bean.PublicBean

/** The rows of the "Me" tab: icon, Chinese and English text; a tap tells the listener its position. */
class MineAdapter : RecyclerView.Adapter<MineAdapter.Holder>() {
    /**
     * Empty until setList is called, so the list shows no rows.
     */
    private var list: List<PublicBean> = emptyList()
    private var listener: ((adapter: MineAdapter, view: View, position: Int) -> Unit)? = null

    fun setList(list: List<PublicBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (adapter: MineAdapter, view: View, position: Int) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(bean.icon)
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
        holder.itemView.findViewById<TextView>(R.id.tv_english).text = bean.english
        // The position is read when the tap happens, not captured at binding, so a row that has
        // moved reports where it is now.
        holder.itemView.setOnClickListener { listener?.invoke(this, it, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
