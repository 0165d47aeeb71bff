/*
 * Binds CategoryTransport items to rows showing a name and an icon, and on a tap routes by row
 * position to one of three activities. Before starting the next screen it writes the tapped name
 * into Common.title and clears Common.subtitle, and the next activity reads these values. The
 * constructor keeps the caller's list itself rather than a copy, so later changes by the caller
 * appear after a notify call.
 */
package com.quamedex.mojangliskiasistent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamedex.mojangliskiasistent.Common.Common;
import com.quamedex.mojangliskiasistent.PhrasebookActivity;
import com.quamedex.mojangliskiasistent.R;
import com.quamedex.mojangliskiasistent.SubCategory;
import com.quamedex.mojangliskiasistent.SubCategoryTransport;
import com.quamedex.mojangliskiasistent.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;

    public CategoryAdapter(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf) {

        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Every row inflates the same layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item1,parent,false);
        CategoryAdapter.ViewHolder viewHolder = new CategoryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        // The shared typeface is set on each bind, so a recycled row is styled whatever row it
        // last showed.
        holder.categoryName.setTypeface(tf);
        holder.icon.setImageResource(category.getImage_icon());

    }

    @Override
    public int getItemCount() {

        return arrayListCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView categoryName;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView)itemView.findViewById(R.id.category_name);
            icon = (ImageView)itemView.findViewById(R.id.img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Routing goes by index, not by name. Position 11 opens the phrasebook
                    // directly, position 3 opens the transport sub-list, and every other position
                    // opens SubCategory, so reordering the list changes which screen each name
                    // opens.
                    int position = getAdapterPosition();
                    CategoryTransport category = arrayListCategory.get(position);

                    if (position == 11) {

                        Common.title = category.getCategory_name();
                        // Each branch clears subtitle, so a value left from an earlier travel-mode
                        // selection does not carry into the next screen.
                        Common.subtitle = "";
                        Intent subCategory = new Intent(context, PhrasebookActivity.class);
                        context.startActivity(subCategory);
                    }
                    else if (position == 3) {

                        Common.title = category.getCategory_name();
                        Common.subtitle = "";
                        Intent subCategory = new Intent(context, SubCategoryTransport.class);
                        context.startActivity(subCategory);
                    }
                    else {
                        Common.title = category.getCategory_name();
                        Common.subtitle = "";
                        Intent subCategory = new Intent(context, SubCategory.class);
                        context.startActivity(subCategory);
                    }
                }
            });
        }
    }
}
