/*
 * Binds a list of AppItem records to grid cells, each showing the app's name and icon. getView
 * inflates a cell only when there is no view to recycle and caches its two child views in a
 * ViewHolder tag. The icon URL is handed to the shared ImageLoader, which is initialised with
 * default settings the first time a cell is bound if nothing has set it up yet.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.iron.robot.photo.editor.superhero.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One grid cell per app: its icon, loaded from the icon URL, above its name.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as passed, not copied, so the grid reflects this list's contents when it redraws.
     */
    private final ArrayList<AppItem> items;
    private final LayoutInflater inflater;

    public AppGridAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its child views looked up once, then stored in its tag for
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_grid_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder made when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        AppItem item = items.get(position);
        holder.name.setText(item.getName());
        // The start screen can bind the grid before anything else set up the loader.
        ImageLoader loader = ImageLoader.getInstance();
        // A loader already set up with its own configuration is left unchanged.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // The loader fills the icon view from the URL; the view is handed over straight away and
        // filled afterwards.
        loader.displayImage(item.getIcon(), holder.icon);
        return convertView;
    }

    /**
     * Holds the two child views of a cell so binding does not search for them again.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
