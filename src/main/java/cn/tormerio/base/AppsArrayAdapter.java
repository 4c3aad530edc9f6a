/*
 * Base ArrayAdapter that keeps the context, the list and an optional view in fields for
 * subclasses, and gives each instance its own AdapterHelper.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

public class AppsArrayAdapter extends ArrayAdapter {

	protected Context context;
    protected View view;
    protected List items;
    protected cn.tormerio.base.utilities.AdapterHelper helper;

    public AppsArrayAdapter(Context context, List objects, View view) {
        // Resource and text ids of 0 give the inherited getView no layout to inflate, so rows must
        // come from a subclass.
        super(context, 0, 0, objects);
        this.context = context;
        this.view = view;
        this.items = objects;
        createHelper();
    }

    public AppsArrayAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        createHelper();
    }

    private void createHelper() {
        helper = new cn.tormerio.base.utilities.AdapterHelper();
    }

}
