/*
 * Shows one news item (image, title and text) taken from a list handed over in the launching
 * intent, and lets the user step through that list with next and previous buttons. onCreate reads
 * the list and the starting index from the extras and draws that item with setupData. The click
 * handlers move selectedPosition and redraw. The class also implements NewsDetailView, so
 * NewsDetailPresenter can toggle the progress dialog, hand over a fetched item through
 * displayNews, or report an error that appears as a toast.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.news.AdapterNews;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.api_model.ResponseNewsModel;
import ru.solvanor.dist_android.entity.news_model.NewsModel;

public class NewsDetailActivity extends AppCompatActivity implements NewsDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.description)
    TextView descriptionTextView;
    @BindView(R.id.image_container)
    CardView imageContainer;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.next)
    ImageButton nextImageButton;
    @BindView(R.id.previous)
    ImageButton previousImageButton;

    private CheckingInternet checkingInternet = new CheckingInternet();
    private NewsDetailPresenter presenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Items that next and previous navigate through; selectedPosition is an index into this list.
     */
    private ArrayList<NewsModel> newsList;

    private int pageSize = 0;
    private int countNews = 0;
    /**
     * Index of the item on screen; the click handlers keep it between 0 and newsList.size() - 1,
     * provided the intent's starting value is already in that range.
     */
    private int selectedPosition = 0;

    AdapterNews adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Must run after setContentView, because the bound fields are looked up in the inflated
        // layout and stay null until then.
        ButterKnife.bind(this);

        // This empty list is replaced by the intent's "news_list" extra just below; if that extra
        // is missing, newsList ends up null and nothing is drawn.
        newsList = new ArrayList<>();
        presenter = new NewsDetailPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        titleToolbar.setText(getString(R.string.news));
        titleToolbar.setVisibility(View.VISIBLE);

        // Defaults to 0 when the extra is absent; an index outside the list makes newsList.get
        // throw.
        selectedPosition = getIntent().getIntExtra("news_position", 0);
        newsList = (ArrayList<NewsModel>) getIntent().getExtras().getSerializable("news_list");
        // With no list the views keep whatever the layout defines.
        if (newsList != null)
            setupData(newsList.get(selectedPosition));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.icon_in_toolbar)
    public void returnBack() {
        finish();
    }

    /**
     * A null item from the presenter is routed to showErrorMessage instead of being drawn.
     */
    @Override
    public void displayNews(NewsModel newsModel) {
        if (newsModel != null) {
            setupData(newsModel);
        } else {
            showErrorMessage(getString(R.string.no_news));
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden button still keeps its space and the layout
     * does not shift when a response has no next or previous link.
     */
    private void checkPage(ResponseNewsModel responseNewsModel){
        if (responseNewsModel.getNext() == null) {
            nextImageButton.setVisibility(View.INVISIBLE);
        } else {
            nextImageButton.setVisibility(View.VISIBLE);
        }

        if (responseNewsModel.getPrevious() == null) {
            previousImageButton.setVisibility(View.INVISIBLE);
        } else {
            previousImageButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Example: with 3 items at index 1 the index moves to 2; at index 2 it stays at 2 and the same
     * item is redrawn.
     */
    @OnClick(R.id.next)
    public void getNextNews() {
        if (selectedPosition < newsList.size() - 1) {
            selectedPosition = selectedPosition + 1;
            setupData(newsList.get(selectedPosition));
        } else {
            setupData(newsList.get(selectedPosition));
        }
    }

    /**
     * At index 0 the index does not move and the current item is redrawn unchanged.
     */
    @OnClick(R.id.previous)
    public void getPreviousNews(){
        if (selectedPosition > 0){
            selectedPosition = selectedPosition - 1;
            setupData(newsList.get(selectedPosition));
        } else {
            setupData(newsList.get(selectedPosition));

        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Only dismisses the progress dialog.
        hideLoading();
    }

    @Override
    public void errorResponse(String message) {
        // Shows the presenter's error text as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setupData(NewsModel newsModel) {
        // Picasso loads the image asynchronously, so the title and text set below can appear
        // before the picture does.
        Picasso.get()
                .load(newsModel.getImage())
                .into(imageView);

        titleTextView.setText(newsModel.getTitle());
        descriptionTextView.setText(newsModel.getText());
    }

    @Override
    public void showLoading() {
        // Called by the presenter when its request is subscribed.
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        // Called by the presenter when its request terminates, whether it succeeds or fails.
        customProgressFragmentDialog.hide();
    }
}
