package com.daltetro.heliumvideochanger.ui.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daltetro.heliumvideochanger.vintage.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * A class to represent a photo that the user has in the gallery corresponding to this app.
 */
public class GalleryMediaPhoto extends GalleryMediaObject {

    public GalleryMediaPhoto(File file) {
        super(file);
    }

    /**
     * {@inheritDoc}
     *
     * @return {@literal null} since the image is loaded through Picasso.
     */
    @Override
    protected AsyncTask loadThumbnailImage(Context context, ImageView imageView) {
        // Picasso tracks its own request per target view, so a new load into this view replaces
        // the pending one without a task.
        Picasso.with(context).load(getFile())
                .placeholder(R.drawable.fill_transparent)
                .error(R.drawable.fill_transparent)
                .fit().centerInside()
                .into(imageView);

        // Returning null lets the base class clear any task tag left from a video shown earlier in
        // this view.
        return null;
    }
}
