/*
 * Plain holder of one row's views; the constructor fills it once, and every field is final.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of one apps_list_item row.
 */
public final class AppsListItemBinding {
    public final View root;
    public final TextView appSize;
    public final TextView cacheSize;
    public final ImageView image;
    public final TextView name;
    public final ImageView starredEmpty;
    public final ImageView starredFilled;
    public final ImageView storageExternal;
    public final ImageView storageInternal;
    public final ImageView transfer;

    /**
     * divider1 and guideline1 are taken but not stored, and root, passed as a ConstraintLayout, is
     * kept as a plain View.
     */
    public AppsListItemBinding(ConstraintLayout root, TextView appSize, TextView cacheSize, View divider1, Guideline guideline1, ImageView image, TextView name, ImageView starredEmpty, ImageView starredFilled, ImageView storageExternal, ImageView storageInternal, ImageView transfer) {
        this.root = root;
        this.appSize = appSize;
        this.cacheSize = cacheSize;
        this.image = image;
        this.name = name;
        this.starredEmpty = starredEmpty;
        this.starredFilled = starredFilled;
        this.storageExternal = storageExternal;
        this.storageInternal = storageInternal;
        this.transfer = transfer;
    }
}
