/*
 * Screen that shows two tabs for one sale point, competitors and merchandising. onCreate builds a
 * presenter and one controller per tab, all keyed by the sale point key from the intent; the view
 * methods initView and setUpTabHost here draw the toolbar, buttons and tabs. Each tab change asks
 * the matching controller to reload, and the controller calls back into the tab view methods
 * below. Creating a competitor or merchandising record, or editing merchandising, starts another
 * screen for a result, and a RESULT_OK reply reloads the affected tab.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterCompetition;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.competition.Competition;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising.Merchandising;

public class ViewingCompMerchActivity extends AppCompatActivity implements ViewingCompMerchView,
        CompetitorTabView,
        MerchandisingTabView,
        TabHost.OnTabChangeListener {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the two child screens apart
     * only by these values, so they must stay distinct.
     */
    private static final int MANAGE_COMPETITOR = 100;
    private static final int MANAGE_MERCHANDISING = 1001;
    /**
     * Index of the tab shown first, which is the competitor tab because setUpTabHost adds it
     * first.
     */
    private static final int DEFAULT_TAB = 0;
    private CompetitorTabController competitorTabController;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.tabHost)
    TabHost tabHost;
    @BindView(R.id.tv_merchandising_view_type_of_outdoor_advertising)
    TextView tvMerchandisingAdvertisingType;
    @BindView(R.id.tv_merchandising_view_label)
    TextView tvMerchandisingLabel;
    @BindView(R.id.tv_merchandising_view_comment)
    TextView tvMerchandisingComment;
    @BindView(R.id.rv_merchandising_view_photo)
    RecyclerView rvMerchandisingPhoto;
    @BindView(R.id.tv_change_info)
    TextView btnChangeMerchandisingInfo;
    @BindView(R.id.merchandising)
    View merchandisingTab;
    @BindView(R.id.btn_new_merchandising)
    TextView btnCreateMerchandising;
    @BindView(R.id.merchandising_info_block)
    View merchandisingInfoBlock;
    @BindView(R.id.tv_merchandising_view_size)
    TextView tvMerchandisingSize;
    @BindView(R.id.tv_merchandising_view_stuff)
    TextView tvMerchandisingStuff;

    @BindView(R.id.competion)
    View competitorTab;
    @BindView(R.id.list_competitor_detail)
    RecyclerView rvCompetitor;
    @BindView(R.id.btn_new_competitor)
    TextView btnNewCompetitor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    private ViewingCompMerchandisingPresenter viewingCompMerchandisingPresenter;
    private SalePointModel salePointModel;
    /**
     * Shared by the competitor list and the photo list; each fill replaces it with a new manager,
     * so it holds whichever list was set up last.
     */
    private RecyclerView.LayoutManager layoutManager;
    private User currentUser;
    /**
     * Copy of the competitor details currently listed, kept so createCompetitorDetail can refuse a
     * competitor that is already shown.
     */
    private List<CompetitorDetail> competitorDetails = new ArrayList<>();
    private MerchandisingTabController merchandisingTabController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_comp_merch);
        // Views must be bound before initView runs, since it writes to the toolbar and the
        // creation buttons.
        ButterKnife.bind(this);
        currentUser = TokenUser.getToken(this).getUser();
        viewingCompMerchandisingPresenter = new ViewingCompMerchandisingPresenter(this);
        // Both controllers are built before any tab exists, because onTabChanged calls them as
        // soon as a tab becomes current. Each opens its own Realm instance, released in onDestroy.
        competitorTabController = new CompetitorTabController(this, getIntent().getStringExtra("salePointPrimaryKey"));
        merchandisingTabController = new MerchandisingTabController(this, getIntent().getStringExtra("salePointPrimaryKey"));
        viewingCompMerchandisingPresenter.initView(getIntent().getStringExtra("salePointPrimaryKey"));
    }

    @Override
    protected void onDestroy() {
        // Closes the controllers' Realm instances before the activity is torn down.
        competitorTabController.onDestroy();
        merchandisingTabController.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_info:
                viewingCompMerchandisingPresenter.showReadMe();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    //отрисовка вьюшек
    @Override
    public void initView(SalePointModel salePointModel) {
        CacheVisit cacheVisit = new CacheVisit();
        this.salePointModel = salePointModel;
        titleToolbar.setText(salePointModel.getName());
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The visit cache returns a flag and a sale point key; the creation buttons are shown and
        // wired only when a visit is active and its key equals this sale point's key. Otherwise
        // they keep the visibility set by the layout and get no click handlers.
        if (cacheVisit.getVisitStatus(this).first && Objects.equals(cacheVisit.getVisitStatus(this).second, salePointModel.getPrimaryKey())) {
            btnCreateMerchandising.setVisibility(View.VISIBLE);
            btnNewCompetitor.setVisibility(View.VISIBLE);
            btnNewCompetitor.setOnClickListener(view -> {
                competitorTabController.chooseNewCompetitor();
            });
            btnCreateMerchandising.setOnClickListener(view -> {
                Intent intent = new Intent(this, Merchandising.class);
                intent.putExtra("salePoint", salePointModel);
                // Unlike the edit button in initMerchandisingTabView, no merchandisingId extra is
                // passed here.
                startActivityForResult(intent, MANAGE_MERCHANDISING);
            });
        }
        // Tabs are set up after salePointModel is stored, since the child screens opened from the
        // tabs receive it as an extra.
        viewingCompMerchandisingPresenter.setUpTabHost();
    }

    //начальная загрузка табов
    @Override
    public void setUpTabHost() {
        tabHost.setup();
        // The listener is registered before the tabs are added, so when TabHost makes the first
        // added tab current its content is loaded through onTabChanged.
        tabHost.setOnTabChangedListener(this);

        // The tag must match the string compared in onTabChanged; any tag other than the
        // merchandising one is treated as the competitor tab.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("Конкуренция");
        tabSpec.setContent(R.id.competion);
        tabSpec.setIndicator("Конкуренция");
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("Мерчандайзинг");
        tabSpec.setContent(R.id.merchandising);
        tabSpec.setIndicator("Мерчандайзинг");
        tabHost.addTab(tabSpec);

        tabHost.setCurrentTab(DEFAULT_TAB);
    }

    //добавление нового конкурента
    @Override
    public void createCompetitorDetail(SimpleModel model) {
        // Linear scan by competitor id: if the list holds competitor 7 and 7 is picked again, a
        // toast is shown and no screen opens; picking 9 starts the Competition screen.
        boolean hasCompetitor = false;
        for (CompetitorDetail competitorDetail : competitorDetails) {
            if (competitorDetail.getCompetitor().getId() == model.getId()) {
                hasCompetitor = true;
                break;
            }
        }
        if (!hasCompetitor) {
            Intent intent = new Intent(this, Competition.class);
            intent.putExtra("competitor", model);
            intent.putExtra("salePoint", salePointModel);
            startActivityForResult(intent, MANAGE_COMPETITOR);
        } else
            showInfo("Такой конкурент уже существует", true);
    }

    //нажатие на кнопку 'Инфо'
    @Override
    public void showReadMe() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Начните визит для создания конкурента или мерчендайзинга")
                .setCancelable(true)
                .setPositiveButton("Ясно", (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    //выбор таба
    @Override
    public void onTabChanged(String s) {
        // Every tab switch queries the database again, so records changed elsewhere appear when
        // the tab is reopened.
        if (s.equals("Мерчандайзинг"))
            merchandisingTabController.initMerchandisingTabView();
        else
            competitorTabController.initCompetitorTabView();
    }

    //заполнение списка конкурентов на табе с конкурентами
    @Override
    public void initCompetitorTabView(List<CompetitorDetail> competitorTabViews) {
        // The field is refilled from the same list handed to the adapter, keeping the duplicate
        // check in step with what is shown.
        competitorDetails.clear();
        competitorDetails.addAll(competitorTabViews);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCompetitor.setLayoutManager(layoutManager);
        // The adapter gets the user's first role, or "Agent" when the user has no roles.
        AdapterCompetition adapterCompetition = new AdapterCompetition(competitorTabViews, this, currentUser.getRoles().size() != 0 ? currentUser.getRoles().get(0) : "Agent");
        rvCompetitor.setAdapter(adapterCompetition);
        rvCompetitor.setNestedScrollingEnabled(false);
    }

    //при отсутствии конкурентов
    @Override
    public void emptyCompetitor() {
        showInfo("Конкуренты отсутствует", false);
    }

    //выбор конкурента из списка
    @Override
    public void chooseNewCompetitor(List<SimpleModel> models) {
        // The picker is a custom dialog: a radio list built from the given models plus select and
        // cancel buttons.
        View selectorView = View.inflate(this, R.layout.dialog_seleted_radio_group_list, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(selectorView);

        final androidx.appcompat.app.AlertDialog selectorDialog = builder.create();
        selectorDialog.show();

        RecyclerView list_radio_group = selectorView.findViewById(R.id.list_radio_group_dialog);
        list_radio_group.setHasFixedSize(true);
        list_radio_group.setLayoutManager(new LinearLayoutManager(this));

        AdapterRadioDialog adapterRadioDialog = new AdapterRadioDialog(models, this);
        list_radio_group.setAdapter(adapterRadioDialog);

        // The dialog closes on select even when nothing was picked; the toast then asks for a
        // choice and the picker has to be opened again.
        selectorView.findViewById(R.id.select_btn_radio_group).setOnClickListener(view -> {
            if (adapterRadioDialog.getSelectedPoints() != null) {
                viewingCompMerchandisingPresenter.createCompetitorDetail(adapterRadioDialog.getSelectedPoints());
            } else {
                Toast.makeText(this, "Выберите конкурента", Toast.LENGTH_SHORT).show();
            }
            selectorDialog.dismiss();

        });
        selectorView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(view -> selectorDialog.dismiss());
    }

    //при отсутствии списка конкурентов в общем справочнике
    @Override
    public void emptyCompetitorList() {
        showInfo("Отсутствует список конкурентов", true);
    }

    //инициализация мерчендайизнга
    @Override
    public void initMerchandisingTabView(MerchandisingModel merchandisingModel) {
        merchandisingInfoBlock.setVisibility(View.VISIBLE);
        // Photos are listed only when the model has files; a null or empty file list hides the
        // photo row.
        if (merchandisingModel.getFiles() != null && !merchandisingModel.getFiles().isEmpty()) {
            List<PhotoEntity> photoEntities = new ArrayList<>();
            for (FilesModel filesModel : merchandisingModel.getFiles())
                photoEntities.add(new PhotoEntity(filesModel));
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            rvMerchandisingPhoto.setLayoutManager(layoutManager);
            rvMerchandisingPhoto.setAdapter(new AdapterPhoto(this, photoEntities, 3));
            rvMerchandisingPhoto.setVisibility(View.VISIBLE);
        } else {
            rvMerchandisingPhoto.setVisibility(View.GONE);
        }
        tvMerchandisingAdvertisingType.setText(merchandisingModel.getAdvertisementType().getName());
        // The label text is looked up in GlobalVar.listLabel by the model's label value.
        tvMerchandisingLabel.setText(GlobalVar.listLabel.get(merchandisingModel.getLabel()));
        tvMerchandisingComment.setText(merchandisingModel.getNote());
        // Height and width fill the size template in that order, e.g. height 120 and width 80 put
        // 120 in the first slot and 80 in the second.
        tvMerchandisingSize.setText(MessageFormat.format("Высота: {0} см, Ширина: {1} см", merchandisingModel.getHeight(), merchandisingModel.getWidth()));
        // A null stuff type is shown as a dash placeholder.
        tvMerchandisingStuff.setText(merchandisingModel.getStuffType() != null ? merchandisingModel.getStuffType() : " - ");

        // The click handler is replaced on every load, so it edits the record currently shown,
        // identified by its primary key.
        btnChangeMerchandisingInfo.setOnClickListener(view -> {
            Intent intent = new Intent(this, Merchandising.class);
            intent.putExtra("salePoint", salePointModel);
            intent.putExtra("merchandisingId", merchandisingModel.getPrimaryKey());
            startActivityForResult(intent, MANAGE_MERCHANDISING);
        });
    }

    //при отсутствии мерчендайзинга
    @Override
    public void emptyMerchandising() {
        showInfo("Мерчендайзинг отсутствует", false);
        // INVISIBLE rather than GONE, so the block keeps its space in the layout.
        merchandisingInfoBlock.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reload, and each request code reloads only its own tab; a
        // cancelled child screen leaves the tabs as they were.
        if (requestCode == MANAGE_MERCHANDISING && resultCode == RESULT_OK)
            merchandisingTabController.initMerchandisingTabView();
        if (requestCode == MANAGE_COMPETITOR && resultCode == RESULT_OK) {
            competitorTabController.initCompetitorTabView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the merchandising tab returns to the competitor tab; only on the competitor tab
        // does it close the screen.
        if (tabHost.getCurrentTab() == 0)
            finish();
        else
            tabHost.setCurrentTab(0);
    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInfo(String msg, boolean isToast) {
        // Toasts carry short notices; otherwise a long Snackbar is anchored to the general layout.
        if (isToast)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(generalLayout, msg, Snackbar.LENGTH_LONG).show();
    }
}
