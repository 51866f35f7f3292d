/*
 * Supplies fragments to a ViewPager2 from an in-memory list, alongside a parallel list of ids
 * taken from each fragment's hash code. FragmentStateAdapter uses these ids to match pages to
 * fragments. setList, setNewList and addList each fill both lists in the same order. getItemId and
 * containsItem answer only from the id list.
 */
package com.garvovex.edit.music.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonVP2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    val data: MutableList<Fragment> = ArrayList()
    /**
     * Holds the hashCode of the fragment at the same index in data; getItemId and containsItem
     * rely on this alignment.
     */
    val dataHash: MutableList<Long> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: Collection<Fragment>) {
        this.data.clear()
        dataHash.clear()
        this.data.addAll(data)
        for (it in this.data) {
            dataHash.add(it.hashCode().toLong())
        }
        this.notifyDataSetChanged()
    }

    fun setNewList(data: Collection<Fragment>) {
        for (it in this.data) {
            this.notifyItemRemoved(0)
        }
        this.data.clear()

        dataHash.clear()
        this.data.addAll(data)
        for (it in this.data) {
            dataHash.add(it.hashCode().toLong())
        }
        this.notifyDataSetChanged()
    }

    fun addList(data: Collection<Fragment>) {
        for (it in data) {
            dataHash.add(it.hashCode().toLong())
        }
        this.data.addAll(data)
        // The start index is the old size: 3 existing plus 2 added gives itemCount 5, so insertion
        // starts at 3 for 2 items.
        this.notifyItemRangeInserted(itemCount - data.size, data.size)
    }

    override fun getItemId(position: Int): Long {
        return dataHash[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return dataHash.contains(itemId)
    }

}
