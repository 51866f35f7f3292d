package drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Drag and swipe steps of one row: start, moving over another row, end, swiped away and moved.
 */
interface ItemDragListener {
    fun onDragStart(position: Int)

    fun onDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)

    fun onDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int)

    fun onSwiped(position: Int)

    fun onMoved(fromPos: Int, toPos: Int)
}
