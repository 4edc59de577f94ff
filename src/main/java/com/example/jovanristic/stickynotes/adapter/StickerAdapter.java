/*
 * Shows a grid of stickers whose count comes from the shared Constants sticker list. Each sticker
 * has a lock flag and a "present" flag, both read from the "LOCK" preferences. Each bind reads
 * sticker_<pos>, which counts as locked unless stored false, and then does one of two things. A
 * locked sticker shows a lock icon over a placeholder image. An unlocked one loads the drawable
 * named sticker_<pos> and shows a present badge. Tapping an unlocked sticker clears its present
 * flag and hands the position to the owning StickerActivity, and Glide loads are cleared when a
 * row is recycled.
 */
package com.example.jovanristic.stickynotes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jovanristic.stickynotes.R;
import com.example.jovanristic.stickynotes.activity.normalNotes.StickerActivity;
import com.example.jovanristic.stickynotes.helpers.Constants;
import com.example.jovanristic.stickynotes.helpers.GlideApp;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Only the size of this list is used; it sets the number of grid items.
     */
    private ArrayList<Integer> mThumbIds;
    /**
     * Receives onItemClick for taps on unlocked stickers.
     */
    StickerActivity stickerActivity;

    public StickerAdapter(Context c, StickerActivity stickerActivity){
        mContext = c;
        this.stickerActivity = stickerActivity;
        // Without a Constants instance the list is empty and the grid shows zero items.
        if(Constants.getInstance() != null) {
            mThumbIds = Constants.getInstance().stickers;
        }else{
            mThumbIds = new ArrayList<>();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.grid_sticker_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        clearAdapter(holder);
    }

    /**
     * Cancels any pending Glide request for the sticker image so a late load cannot land in a
     * reused row; protected so a subclass can clear more.
     */
    protected void clearAdapter (ViewHolder holder){
        final ImageView imageView = holder.view.findViewById(R.id.image);
        GlideApp.with(mContext).clear(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {

        final ImageView imageView = holder.view.findViewById(R.id.image);
        final ImageView presentImg = holder.view.findViewById(R.id.presentImg);
        final ImageView lockedImg = holder.view.findViewById(R.id.isLockedImg);

        final SharedPreferences sharedPreferences = mContext.getSharedPreferences("LOCK", Context.MODE_PRIVATE);
        final SharedPreferences.Editor lockEditor = sharedPreferences.edit();

        // A missing key defaults to true, so every sticker starts locked until something stores
        // false; for pos 3 the key is "sticker_3".
        boolean isLocked = sharedPreferences.getBoolean("sticker_"+pos, true);


        try {
            if (isLocked) {
                if (lockedImg != null) {
                    lockedImg.setVisibility(ImageView.VISIBLE);
                }

                if (imageView != null) {
                    GlideApp.with(mContext).load(R.drawable.empty).into(imageView);
                    // Removing the listener matters because a recycled holder may still carry the
                    // listener of an unlocked sticker.
                    imageView.setOnClickListener(null);
                }

                if (presentImg != null) {
                    presentImg.setVisibility(ImageView.INVISIBLE);
                }

            } else {

                if (imageView != null) {

                    imageView.setVisibility(View.VISIBLE);

                    if (lockedImg != null) {
                        lockedImg.setVisibility(ImageView.INVISIBLE);
                    }

                    // The drawable is looked up by name, so sticker images must be named
                    // sticker_0, sticker_1 and so on to match positions; getIdentifier returns 0
                    // when no such drawable exists.
                    int res_ID = mContext.getResources().getIdentifier("sticker_" + pos, "drawable", mContext.getPackageName());

                    // thumbnail(0.2f) first shows a copy at 20% of full size while the full image
                    // loads.
                    GlideApp.with(mContext).load(res_ID).thumbnail(0.2f).into(imageView);

                    // The present flag defaults to false and is captured here, so the click
                    // handler uses the value read at bind time.
                    final boolean present = sharedPreferences.getBoolean("sticker_"+pos+"_present", false);

                    if (presentImg != null) {
                        if (present) {
                            presentImg.setVisibility(ImageView.VISIBLE);
                        } else {
                            presentImg.setVisibility(ImageView.INVISIBLE);
                        }
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the badge flag and asks for this row to be rebound; the
                            // activity is notified whether or not a present was shown.
                            if (present) {
                                notifyItemChanged(pos);
                                lockEditor.putBoolean("sticker_" + pos + "_present", false);
                                lockEditor.apply();
                            }
                            stickerActivity.onItemClick(pos);
                        }
                    });
                }
            }
        }catch (OutOfMemoryError err){
            // An out-of-memory error during binding is only logged, and the row keeps whatever was
            // set before it.
            err.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(mThumbIds.size()>0) {
            return mThumbIds.size();
        }
        else{
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private ViewHolder(View v) {
            super(v);
            this.view = v;
        }
    }
}
