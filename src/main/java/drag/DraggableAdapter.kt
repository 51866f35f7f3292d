package drag

/**
 * Marks an adapter whose rows may be dragged and swiped.
 */
interface DraggableAdapter
