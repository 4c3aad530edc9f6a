/*
 * Holds the image, title and count views of one gallery grid cell, so the adapter looks them up
 * once per recycled view.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class GalleryCellHolder
{
	
    AppsImageView image;
    TextView title;
    Button count;
    final PhotoGalleryAdapter adapter;
    
    GalleryCellHolder(PhotoGalleryAdapter adapter)
    {
        super();
        this.adapter = adapter;
       
    }
}
