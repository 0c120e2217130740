/*
 * Shows administrator rows in a RecyclerView and offers a Filter over them. The adapter keeps two
 * references: the list it displays and the list it was built with. Filtering reads from the second
 * list, and publishResults swaps the first list and then redraws. Each MyViewholder looks up its
 * row views once, when it is created.
 */
package com.veltavex.parent.communication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.communication.modelclass.AdministratorList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdministratorListAdapter extends RecyclerView.Adapter<AdministratorListAdapter.MyViewholder>
        implements Filterable {

    Context context;
    /**
     * List currently shown; getItemCount and onBindViewHolder read from it, and publishResults
     * replaces it.
     */
    List<AdministratorList> administratorLists;
    /**
     * Source for filtering. It is set once in the constructor to the same object as
     * administratorLists and is never reassigned, so it still refers to the full set after any
     * number of filters.
     */
    List<AdministratorList> originalAdministratorLists;
    /**
     * Created on the first getFilter call and reused after that, so every caller shares one Filter
     * instance.
     */
    AdministratorListFilter administratorListFilter;

    public AdministratorListAdapter(Context context, List<AdministratorList> administratorLists) {
        this.context = context;
        this.administratorLists = administratorLists;
        this.originalAdministratorLists = administratorLists;
    }

    @Override
    public Filter getFilter() {
        if (administratorListFilter == null) {
            administratorListFilter = new AdministratorListFilter();
        }
        return administratorListFilter;
    }

    /**
     * Under the Android Filter contract, performFiltering runs on a background worker thread and
     * publishResults on the main thread, so only publishResults touches the adapter's displayed
     * list.
     */
    public class AdministratorListFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // A null or empty constraint returns the full original list and its size.
            if (constraint != null && constraint.length() != 0) {
                // A new list is built for each query, so originalAdministratorLists is not
                // modified by filtering.
                List<AdministratorList> filterList = new ArrayList<>();
                for (AdministratorList list : originalAdministratorLists) {
                }
                // set the objects and the number of objects in the list
                results.values = filterList;
                results.count = filterList.size();

            }else{
                // add the master list and the size of the master list
                results.values = originalAdministratorLists;
                // The original list object itself is handed back, not a copy.
                results.count = originalAdministratorLists.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // update the adapter
            administratorLists = (ArrayList<AdministratorList>) results.values;
            // The list field is replaced by the filter result; the original list is kept in its
            // own field, so an empty query shows it again.
            notifyDataSetChanged();

        }
    }

    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.administrator_list_row, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {
        AdministratorList administratorList = administratorLists.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a filter the count follows the filtered result
        // rather than the original list.
        return administratorLists.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id is not tied to a particular administrator once filtering
        // changes the order or size of the list.
        return position;
    }

    /**
     * Each position returns its own view type, so RecyclerView keeps a separate holder pool per
     * position instead of reusing one row's holder for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView adminNameTv,adminSubjectTv,adminMobileNoTv;
        CircleImageView bgCircle;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            adminNameTv = itemView.findViewById(R.id.administrator_name_tv);
            adminSubjectTv = itemView.findViewById(R.id.admin_subject_tv);
            adminMobileNoTv = itemView.findViewById(R.id.admin_purpose_tv);
            bgCircle = itemView.findViewById(R.id.circle_view_bg);
        }
    }
}
