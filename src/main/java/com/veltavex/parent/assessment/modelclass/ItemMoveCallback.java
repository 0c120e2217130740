/*
 * Lets a RecyclerView's rows be reordered by long-press dragging up or down, with swiping turned
 * off, and passes each drag event to an adapter that implements the nested
 * ItemTouchHelperContract. ItemTouchHelper calls onSelectedChanged when a drag starts, onMove for
 * each swap of positions, and clearView when the row is released. The select and clear hooks reach
 * the adapter only for AssociateOptionListAdapter2.MyViewHolder rows.
 */
package com.veltavex.parent.assessment.modelclass;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.assessment.adapters.AssociateOptionListAdapter2;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    /**
     * Drag is limited to UP and DOWN and the swipe flags are 0, so horizontal gestures never move
     * a row.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //Enable drag up and down
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //disable on swipe.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Passes the current adapter positions of the dragged and target rows, for example 2 and 3, so
     * the adapter can reorder its data; returning true tells ItemTouchHelper the move took place.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Call adapter on rows moved
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        //Long press drag enabled
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state means the drag has ended, which clearView handles, so only an active drag
        // reports a selected row.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof AssociateOptionListAdapter2.MyViewHolder) {
                AssociateOptionListAdapter2.MyViewHolder myViewHolder = (AssociateOptionListAdapter2.MyViewHolder) viewHolder;
                //call adapter on row selected.
                mAdapter.onRowSelected(myViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof AssociateOptionListAdapter2.MyViewHolder) {
            AssociateOptionListAdapter2.MyViewHolder myViewHolder = (AssociateOptionListAdapter2.MyViewHolder) viewHolder;
            //call adapter on row clear
            mAdapter.onRowClear(myViewHolder);
        }

    }


    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(AssociateOptionListAdapter2.MyViewHolder myViewHolder);

        void onRowClear(AssociateOptionListAdapter2.MyViewHolder myViewHolder);
    }
}
