/*
 * Feeds a paged news list into a RecyclerView, with a loading row appended while the next page
 * arrives. Rows are created by view type: normal rows use ViewHolder and the loading row uses
 * ProgressHolder, and both bind through BaseViewHolder.onBind. addLoading puts an empty NewsModel
 * at the end and sets isLoaderVisible, so getItemViewType reports the last position as loading;
 * removeLoading takes that entry out again. A button click in a row passes the model and its
 * position to the OnItemClick listener and then redraws every row.
 */
package ru.solvanor.dist_android.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.news_model.NewsModel;
import ru.solvanor.dist_android.screen.mobile_agent.news.OnItemClick;

public class AdapterNews extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private boolean isLoaderVisible = false;
    Context context;

    /**
     * The constructor replaces this list with the caller's list, so the adapter works on that list
     * itself.
     */
    private ArrayList<NewsModel> list = new ArrayList<>();

    public AdapterNews(Context context, ArrayList<NewsModel> list, OnItemClick listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    OnItemClick listener;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_news, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // While the loader is shown, only the last position is the loading row; for example, with
        // 5 entries position 4 is loading and positions 0 to 3 are normal.
        return isLoaderVisible ?
                position == list.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL
                :
                VIEW_TYPE_NORMAL;
    }

    public void addItems(ArrayList<NewsModel> datas) {
        // This replaces rather than appends: the old content, including any placeholder, is
        // dropped before the new items are copied in and all rows are redrawn.
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        list.add(new NewsModel());
        notifyItemInserted(list.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // The placeholder from addLoading is assumed to be the last entry.
        int position = list.size() - 1;
        NewsModel item = getItem(position);
        if (item != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    NewsModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends BaseViewHolder  {

        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.text)
        public TextView text;

        @BindView(R.id.main)
        public CardView container;

        @BindView(R.id.button)
        public Button button;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            NewsModel model = list.get(position);

            text.setText(model.getText());

            Picasso.get().load(model.getImage()).into(image);

            // The lambda captures model and position from this bind, so a click reports the values
            // the row had when it was last bound.
            button.setOnClickListener(v -> {
                listener.itemClick(model, position);
                notifyDataSetChanged();
            });

        }

        @Override
        protected void clear() {

        }
    }

    public class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

}
