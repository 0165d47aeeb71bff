/*
 * Shows phrase pairs with a favourite star and a hidden detail section, keeping at most one row
 * expanded and one MediaPlayer referenced. Binding a row asks DBSQLiteHandler for all saved words
 * to decide whether its star is on. Tapping the star adds or removes that phrase in the database
 * and flips the star in place without a rebind. Tapping the row body plays the phrase's sound and
 * moves the expanded position, refreshing both the old row and the new one. setFilter replaces the
 * shown list with a copy of the given one.
 */
package com.quamedex.mojangliskiasistent.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.mojangliskiasistent.R;
import com.quamedex.mojangliskiasistent.model.Phrasebook;
import com.quamedex.mojangliskiasistent.sql.DBSQLiteHandler;

import java.io.IOException;
import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the player from the most recent row tap and is null until the first tap.
     */
    public MediaPlayer mp;

    private ArrayList<Phrasebook> arrayListPhrasebook = new ArrayList<Phrasebook>();
    /**
     * Index of the row whose llgone section is visible. -1 means no row is expanded.
     */
    private int expandedPosition = -1;

    /**
     * One handler, created in the constructor, serves both the favourite lookup on bind and the
     * add or remove on a star tap.
     */
    DBSQLiteHandler dbHandler;

    public FavoriteAdapter(ArrayList<Phrasebook> arrayListPhrasebook, Context context) {
        this.arrayListPhrasebook = arrayListPhrasebook;
        this.context = context;

        dbHandler = new DBSQLiteHandler(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_phrasebook_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Phrasebook phrasebook = arrayListPhrasebook.get(position);
        holder.englishPhrase.setText(phrasebook.getEnglish_phrase());
        holder.germanPhrase.setText(phrasebook.getGerman_phrase());

        // The star's tag, not just its image, records its state, because the star click handler
        // reads the tag to choose between add and remove.
        if (checkFavouriteItem(phrasebook)) {
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_on);
            holder.favorite.setTag("filled");
        }
        else {
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_off);
            holder.favorite.setTag("empty");
        }

        // Set on every bind, because a recycled view may still show the expanded state of a
        // different row.
        if (position == expandedPosition)
            holder.llgone.setVisibility(View.VISIBLE);
        else
            holder.llgone.setVisibility(View.GONE);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only one player plays at a time: the previous one is stopped and released before a
                // new one is created.
                if (mp!= null) {

                    mp.stop();
                    mp.release();
                }

                // The phrase's getSound() value is passed as the resource id of the audio to play.
                mp = MediaPlayer.create(context, phrasebook.getSound());
                try {
                    mp.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mp.start();
                // The previously expanded row is redrawn first so that it collapses, then the
                // tapped row becomes the expanded one and is redrawn open. Example: with row 2
                // open, tapping row 5 refreshes row 2 (now GONE) and row 5 (now VISIBLE).
                if (expandedPosition >= 0) {
                    notifyItemChanged(expandedPosition);
                }

                expandedPosition = holder.getPosition();
                notifyItemChanged(expandedPosition);
            }
        });
    }

    /**
     * Reads every saved word from the database on each call, and onBindViewHolder calls it once
     * per bound row. A match is an exact equality of German phrases only, and the first match ends
     * the loop. A null result from getWords() is treated as no favourites.
     */
    public boolean checkFavouriteItem(Phrasebook checkStarredItem) {
        boolean check = false;
        ArrayList<Phrasebook> itemsInDB = dbHandler.getWords() ;
        if (itemsInDB != null) {
            for (Phrasebook word : itemsInDB) {
                if (word.getGerman_phrase().equals(checkStarredItem.getGerman_phrase())) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public int getItemCount() {

        return arrayListPhrasebook.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llFavorite, llgone, llMain;
        TextView englishPhrase, germanPhrase;
        ImageView favorite;

        public ViewHolder(View itemView) {
            super(itemView);
            englishPhrase = (TextView) itemView.findViewById(R.id.tvEnglish);
            germanPhrase = (TextView) itemView.findViewById(R.id.tvGerman);
            favorite = (ImageView) itemView.findViewById(R.id.imgFavorite);
            llgone = (LinearLayout)itemView.findViewById(R.id.llGone);
            llMain = (LinearLayout)itemView.findViewById(R.id.llMain);
            llFavorite = (LinearLayout)itemView.findViewById(R.id.llFavorite);

            // The handler is attached once per holder and reads the current adapter position at
            // click time, so it acts on whichever phrase the recycled view now shows.
            llFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adds when the star shows empty; otherwise removes.
                    if (favorite.getTag().toString().equalsIgnoreCase("empty")) {

                        dbHandler.addWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("filled");
                        favorite.setImageResource(android.R.drawable.btn_star_big_on);
                    }
                    else {
                        dbHandler.removeWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("empty");
                        favorite.setImageResource(android.R.drawable.btn_star_big_off);
                    }
                }
            });
        }
    }

    /**
     * Copies newList into a fresh list, so later changes to the caller's list do not affect the
     * adapter, then redraws every row. expandedPosition is kept, so the same index stays open in
     * the new list.
     */
    public void setFilter(ArrayList<Phrasebook> newList){

        arrayListPhrasebook = new ArrayList<>();
        arrayListPhrasebook.addAll(newList);
        notifyDataSetChanged();
    }
}
