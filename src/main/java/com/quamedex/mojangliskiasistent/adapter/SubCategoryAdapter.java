/*
 * Binds a list of Category names to text rows in the shared category row layout and applies the
 * given typeface on every bind. Each ViewHolder owns the click handler for its row. The handler
 * reads the row's current adapter position, writes that item's name to Common.subtitle, and starts
 * PhrasebookActivity, which reads Common.subtitle as it is created.
 */
package com.quamedex.mojangliskiasistent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.PhrasebookActivity;
import com.quamedex.mojangliskiasistent.R;
import com.quamedex.mojangliskiasistent.model.Category;

import java.util.ArrayList;

/**
 * Lists phrase groups by name. A tap stores the name in Common.subtitle and opens its phrases.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    private ArrayList<Category> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;

    /**
     * Keeps the caller's list itself, not a copy. context must be able to start activities,
     * because the click handler uses it to open the phrase screen.
     */
    public SubCategoryAdapter(ArrayList<Category> arrayListCategory, Context context, Typeface tf) {

        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item1,parent,false);
        return new SubCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.categoryName.setText(arrayListCategory.get(position).getCategory_name());
        holder.categoryName.setTypeface(tf);
    }

    @Override
    public int getItemCount() {

        return arrayListCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView categoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView)itemView.findViewById(R.id.category_name);
            // Groups are text rows: the row layout's icon stays hidden.
            itemView.findViewById(R.id.img).setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored before the activity starts, because PhrasebookActivity takes its
                    // group name from Common.subtitle in onCreate. The position is read at click
                    // time, so it matches the row's current item.
                    Common.subtitle = arrayListCategory.get(getAdapterPosition()).getCategory_name();
                    Intent phrasebook = new Intent(context, PhrasebookActivity.class);
                    context.startActivity(phrasebook);
                }
            });
        }
    }
}
