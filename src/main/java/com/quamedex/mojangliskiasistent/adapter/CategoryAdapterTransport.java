/*
 * Lists transport topics and, on a tap, decides by the item's name whether to open the per-mode
 * sub-list or the phrasebook. For the four travel-mode names it stores the name in both
 * Common.commonTitle and Common.subtitle and starts TransportCategory, whose subcategory() matches
 * on that same subtitle. Any other name only updates Common.subtitle and starts
 * PhrasebookActivity. Common.title keeps whatever the previous screen set.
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
import com.quamedex.mojangliskiasistent.TransportCategory;
import com.quamedex.mojangliskiasistent.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapterTransport extends RecyclerView.Adapter<CategoryAdapterTransport.ViewHolder> {

    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;

    public CategoryAdapterTransport(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf) {

        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Uses the same row layout as CategoryAdapter, so both lists share view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item1,parent,false);
        CategoryAdapterTransport.ViewHolder viewHolder = new CategoryAdapterTransport.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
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

                    // The tapped item is looked up live from the adapter position, so it follows
                    // any notified inserts or removals.
                    int position = getAdapterPosition();
                    CategoryTransport category = arrayListCategory.get(position);

                    // These four literals must stay identical to those in
                    // TransportCategory.subcategory(). A name that reaches TransportCategory
                    // without a match there makes that screen finish.
                    if(category.getCategory_name().equals("Со автомобил") ||
                       category.getCategory_name().equals("Со воз") || category.getCategory_name().equals("Со авион") ||
                       category.getCategory_name().equals("Со брод")) {

                        Common.commonTitle = category.getCategory_name();
                        Common.subtitle = category.getCategory_name();
                        Intent subCategory = new Intent(context, TransportCategory.class);
                        context.startActivity(subCategory);
                    }
                    else {

                        // commonTitle is not written here, so it keeps the value from the last
                        // travel-mode tap, or the empty value after Up from TransportCategory.
                        Common.subtitle = category.getCategory_name();
                        Intent subCategory = new Intent(context, PhrasebookActivity.class);
                        context.startActivity(subCategory);
                    }
                }
            });
        }
    }
}
