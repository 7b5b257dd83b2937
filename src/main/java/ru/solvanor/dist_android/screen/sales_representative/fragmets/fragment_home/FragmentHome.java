/*
 * Runs the sales representative's home screen: it shows the user's name, the app version, today's
 * tasks and a task completion percentage, and offers tiles that open other screens. Network and
 * database work goes through FragmentHomePresenter. The presenter is created with this fragment as
 * its FragmentHomeView and receives results through the view methods implemented here. Sending
 * data uploads first, and successUploadDate then starts the same download the receive tile starts,
 * so one press of the send tile does a full two-way sync. The synchPressed flag and the Realm
 * instance are shared across the click handlers and those callbacks. Failures become plain-text
 * reports that the user can send by mail, and the options menu can export the shipping log as a
 * PDF.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.cache.CacheRealm;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.FieldWorkDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.ShippingLogDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.screen.dealer.view_site.CatProduct;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.news.NewsActivity;
import ru.solvanor.dist_android.screen.mobile_agent.sensus.SensurActivity;
import ru.solvanor.dist_android.screen.offline.SalePointOffline;
import ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity.FieldWorksListActivity;
import ru.solvanor.dist_android.screen.sales_representative.oper_mta.ReattachActivity;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list.TradePointListWithMtaActivity;

/**
 * Every view callback below touches views bound by ButterKnife, so it assumes onCreateView has
 * already run for the current view.
 */
public class FragmentHome extends Fragment implements FragmentHomeView {

    /**
     * Receive tile. Its listener in onCreateView starts only the download step of a sync.
     */
    @BindView(R.id.ll_get_data)
    LinearLayout getDate;
    /**
     * Send tile. Its listener starts the upload, and the download follows from successUploadDate.
     */
    @BindView(R.id.ll_set_data)
    LinearLayout setData;
    @BindView(R.id.btn_start_bypass)
    TextView buttonStartBypass;
    /**
     * Holds today's tasks. checklist shows it only when there is at least one task.
     */
    @BindView(R.id.rv_fragment_home_tasks_today)
    RecyclerView recyclerView;
    /**
     * Filled by setTasksStatistic with the completed share of tasks, as an integer percentage.
     */
    @BindView(R.id.progress_tasks)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress_in_text)
    TextView progressInText;
    /**
     * Base address shared by openTest, openFaq and the FAQ menu item. openTest appends a query
     * string, and the other two append "/faq".
     */
    @BindString(R.string.faq_url)
    String faq_url;
    @BindView(R.id.ll_news)
    LinearLayout news;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.ll_open_webside_link)
    LinearLayout openBrauser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.download)
    String download;
    @BindString(R.string.no_date)
    String no_date;
    @BindString(R.string.receive_date)
    String receive_date;
    @BindString(R.string.receive_date_is_success)
    String receive_date_is_success;
    @BindString(R.string.remit_date)
    String remit_date;
    /**
     * Custom title view that carries the user's name, placed at the start edge of the toolbar.
     */
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    /**
     * Text shown in place of the task list when today's list is empty.
     */
    @BindView(R.id.tv_fragment_home_saler_description)
    TextView description;
    @BindView(R.id.ll_open_offline)
    LinearLayout openOffline;

    /**
     * Captured once in onCreateView and passed unchanged to every getCurrentTasks call, including
     * the refreshes triggered from onActivityResult.
     */
    private Date currentTime;
    /**
     * Replaced by a new adapter each time a task list arrives, not updated in place.
     */
    private RecyclerAdapter<TasksModel> adapter;
    private FragmentHomePresenter fragmentHomePresenter;
    /**
     * Configured in onCreateView as a cancelable horizontal dialog showing the download text.
     * errorResponse dismisses it.
     */
    private ProgressDialog progressDialog;
    private List<GsonObjectFilter> listGson;
    private int listSize;
    /**
     * Guards against starting a second sync while one is running. The click handlers set it before
     * calling the presenter. errorResponse, setReceiveDatesToRealmDB and unSuccessUploadDate clear
     * it; successUploadDate keeps it set for the download it starts. If none of the clearing
     * methods is called, both sync buttons stay inert.
     */
    private boolean synchPressed;
    /**
     * Opened in onCreateView and closed in onDestroyView. unSuccessUploadDate swaps in a new
     * default instance, which onDestroyView then closes. The shipping log, menu deletion and
     * field-work check all query through it.
     */
    private Realm realm;
    /**
     * Filled only in unSuccessUploadDate so it can be written into each goods block of the report.
     */
    private String version;
    private RealmResults<TasksModelDB> tasksModelDBSList;
    /**
     * Snapshot of the logged-in user taken in onCreateView. openTest, the PDF export and its mail
     * subject read it.
     */
    private User user;
    /**
     * The same user's id. It is cast to int for startDownLoadDate, so both sync paths pass
     * identical arguments.
     */
    private long idUser;

    /**
     * Both sync tiles read getVisitStatus from it. A true first element blocks syncing with a
     * dialog asking to finish the visit.
     */
    CacheVisit cacheVisit;

    private String nameCurrentUser;

    /**
     * Only delegates to the superclass; all setup happens in onCreateView, once the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Setup runs in dependency order: inflate, reset the sync flag, bind views, open Realm, fill
     * the header, then create the presenter and request the initial statistics and tasks. The
     * click listeners are wired last and capture the local checkingInternet instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // A newly created view starts with both sync tiles active, even if a previous view of this
        // fragment was left mid-sync.
        synchPressed = false;
        // Until this call every @BindView and @BindString field is null, so it must come before
        // any view or string resource is used.
        ButterKnife.bind(this, view);
        realm = Realm.getDefaultInstance();

        // Reads the app's own package info. On failure the exception is only logged, and the
        // version label keeps its layout text.
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode.setText(String.format("v%s", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Like the later TokenUser calls, this relies on a stored token that contains a user.
        nameCurrentUser = TokenUser.getToken(getContext()).getUser().getName();

        // Clears the toolbar's own title so only the custom titleToolbar text shows once the
        // toolbar becomes the support action bar.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);


        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Gravity.START);

        titleToolbar.setLayoutParams(lp);
        titleToolbar.setText(nameCurrentUser);


        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        this.setHasOptionsMenu(true);

        CheckingInternet checkingInternet = new CheckingInternet();
        listGson = new ArrayList<>();
        currentTime = Calendar.getInstance().getTime();
        user = TokenUser.getToken(getContext()).getUser();
        idUser = TokenUser.getToken(getContext()).getUser().getId();
        // Sets a global flag that is true only when the user has at least one role and the first
        // role is not "Agent". For example, ["Supervisor"] gives true, ["Agent", "Supervisor"]
        // gives false, and an empty list gives false.
        GlobalVar.roleIsSuper = TokenUser.getToken(getContext()).getUser().getRoles().size() != 0 && !TokenUser.getToken(getContext()).getUser().getRoles().get(0).equals("Agent");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        cacheVisit = new CacheVisit();

        // The message comes from the download string, so this field must be set after ButterKnife
        // has bound the strings.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);
        progressDialog.setMessage(download);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // The presenter keeps this fragment as its view, and results come back through the
        // FragmentHomeView methods below.
        fragmentHomePresenter = new FragmentHomePresenter(getContext(), this);
        // The two initial loads. Their results arrive in setTasksStatistic and
        // getCurrentTasksForToday.
        fragmentHomePresenter.getTasksStatistic(idUser);
        fragmentHomePresenter.getCurrentTasks(currentTime);


        // Starts the round of trade points. No network or visit check is made here.
        buttonStartBypass.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), TradePointListWithMtaActivity.class));
        });

        // CatProduct is opened from several tiles, each with its own "type" extra from 1 to 4.
        // This one passes 4 and no data URI.
        openBrauser.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CatProduct.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        });

        // Gates are checked in order: network, then no open visit, then no sync already running.
        // The first two show a dialog when they fail. A click during a running sync is silently
        // ignored.
        getDate.setOnClickListener(v -> {
            if (checkingInternet.isNetworkAvailable(getContext())) {
                // getVisitStatus returns a pair-like value whose first element is cast to boolean.
                // True takes the else branch, which asks the user to finish the visit.
                if (!((boolean) cacheVisit.getVisitStatus(getContext()).first)) {
                    if (!synchPressed) {
                        synchPressed = true;
                        // These arguments are the same ones successUploadDate passes, so both
                        // routes request the same download.
                        fragmentHomePresenter.startDownLoadDate(10, (int) idUser);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.warning))
                            .setMessage("Завершите визит перед отправкой данных")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Понятно!", (dialog, which) -> {
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.warning))
                        .setMessage("Ваш телефон не подключен к инетрнету, пожалуйста, синхронизируйте данные позже!")
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setPositiveButton("Понятно!", (dialog, which) -> {
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

        });

        // Adds one gate to the receive tile's checks: every field work must be finished before an
        // upload is allowed. The order is network, field work, open visit, then the sync flag.
        setData.setOnClickListener(v -> {

            if (checkingInternet.isNetworkAvailable(getContext())) {
                // Reads Realm on the UI thread each time the tile is clicked. See
                // isFieldWorkReadyToSend for the rule.
                if (isFieldWorkReadyToSend()){
                    if (!((boolean) cacheVisit.getVisitStatus(getContext()).first)) {
                        if (!synchPressed) {
                            synchPressed = true;
                            // synchPressed stays set until a presenter callback clears it.
                            // successUploadDate keeps it set for the download that follows.
                            fragmentHomePresenter.startUploadDate();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(getString(R.string.warning))
                                .setMessage("Завершите визит перед отправкой данных")
                                .setIcon(R.drawable.ic_info_black_24dp)
                                .setCancelable(true)
                                .setPositiveButton("Понятно!", (dialog, which) -> {
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.warning))
                            .setMessage("Завершите выездную работу перед отправкой данных")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Понятно!", (dialog, which) -> {
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.warning))
                        .setMessage(getString(R.string.reconnect_your_phone_later))
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setPositiveButton("Понятно!", (dialog, which) -> {
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

        });

        // Opens the offline sale point screen directly, with no network or visit check.
        openOffline.setOnClickListener(v -> {

            startActivity(new Intent(getContext(), SalePointOffline.class));

        });

        return view;
    }

    /**
     * Pairs with the getDefaultInstance call in onCreateView. Each view lifecycle opens its own
     * instance and closes it here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }


    /**
     * Opens the tests page in CatProduct, with the user's name, login as "phone", a role label and
     * the region code as query parameters. Each value is passed through Uri.encode, so a name with
     * a space becomes "%20" in the URL.
     */
    @OnClick(R.id.ll_open_tests_link)
    void openTest() {

        // The default label applies to any first role other than "Supervisor" and "MSA". Only the
        // first role is read, so the roles list must not be empty.
        String role = "Агент";

        if (user.getRoles().get(0).equals("Supervisor")) {
            role = "Супервайзер";
        } else if (user.getRoles().get(0).equals("MSA")) {
            role = "МТА";
        }

        Intent intent = new Intent(getContext(), CatProduct.class);
        intent.putExtra("type", 2);
        intent.setData(Uri.parse(faq_url + "?" + "name=" + Uri.encode(user.getName()) + "&" + "phone=" + Uri.encode(user.getLogin()) + "&" +
                "role=" + Uri.encode(role) + "&region=" + Uri.encode(String.valueOf(user.getRegionCode()))));
        startActivity(intent);
    }

    /**
     * Opens ReattachActivity. No result is expected back.
     */
    @OnClick(R.id.ll_additional_sales)
    void openReattach() {
        startActivity(new Intent(getContext(), ReattachActivity.class));
    }

    /**
     * Opens the field work list. Field works not finished there block the send tile.
     */
    @OnClick(R.id.ll_go_to_field_work)
    void openGoToFieldWork() {
        startActivity(new Intent(getContext(), FieldWorksListActivity.class));
    }

    @OnClick(R.id.ll_go_to_sensus)
    void openGoToSensus() {
        startActivity(new Intent(getContext(), SensurActivity.class));
    }

    /**
     * Type 1 with no data URI, unlike the tests and FAQ tiles, which set one.
     */
    @OnClick(R.id.ll_open_webside)
    public void onCatProductClicked() {
        Intent intent = new Intent(getContext(), CatProduct.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Opens the same "/faq" address as the FAQ menu item, but inside CatProduct with type 3 rather
     * than in an external browser.
     */
    @OnClick(R.id.ll_open_faq)
    void openFaq() {
        Intent intent = new Intent(getContext(), CatProduct.class);
        intent.putExtra("type", 3);
        intent.setData(Uri.parse(faq_url + "/faq"));
        startActivity(intent);
    }

    @OnClick(R.id.ll_news)
    public void openNews() {
        startActivity(new Intent(getContext(), NewsActivity.class));
    }


    /**
     * The menu is inflated before calling super, so items added by the superclass come after
     * these.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns true for every item, including ids not listed, so no menu event is passed on to the
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_fragment_home_change_password:
                fragmentHomePresenter.dialogChangePassword(getActivity());
                break;
            case R.id.menu_fragment_home_date_integrity:
                fragmentHomePresenter.checkDateIntegrity();
                break;
            case R.id.menu_fragment_home_exit:
                // Logout asks for confirmation first. Cancelling only closes the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.exit))
                        .setMessage(getString(R.string.do_you_want_exit))
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel())
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            // The same five steps end the session in passwordIsChanged and
                            // invalidToken: drop the token, the saved login and password, and the
                            // visit cache, open login, then finish the host activity.
                            TokenUser.deletToken(getContext());
                            SharedPreferences.deleteLoginAndPassword(getContext());
                            new CacheVisit().deletVisitInfo(getContext());
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            getActivity().finish();
                        })
                        .show();
                break;
            // ACTION_VIEW with CATEGORY_BROWSABLE hands the FAQ address to any app that can open
            // it as a browser.
            case R.id.menu_fragment_home_faq:
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(faq_url + "/faq"));
                startActivity(browserIntent);
                break;
            case R.id.menu_fragment_home_shipping_log:
                createShippingFilePDF();
                break;
            case R.id.menu_fragment_home_shipping_log_delete:
                // Deletes every shipping log row with no confirmation. Realm only allows the
                // delete inside executeTransaction.
                RealmResults<ShippingLogDB> list = realm.where(ShippingLogDB.class).findAll();
                realm.executeTransaction(realm -> list.deleteAllFromRealm());
                break;
            case R.id.menu_fragment_home_visit_block:
                // The outcome comes back through forceCloseVisit(String, boolean) below.
                fragmentHomePresenter.forceCloseVisit();
                break;

        }
        return true;
    }

    /**
     * Exports all ShippingLogDB rows as a one-table PDF and then opens a mail composer with the
     * file attached. An empty log produces only a toast, and no file is written.
     */
    private void createShippingFilePDF() {

        RealmResults<ShippingLogDB> list;

        list = realm.where(ShippingLogDB.class).findAll();

        // Zero rows skips to the toast in the else branch, so no empty PDF is ever created.
        if (list.size() != 0) {

            Document document = new Document();
            // The directory path joins the external storage path with the app files path. mkdirs
            // creates the whole chain when it is missing.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + getContext().getFilesDir() + File.separator + "shipping_log_pdf");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is the user name, an underscore and the current time in milliseconds,
            // so separate exports only collide if made in the same millisecond.
            File pdfFile = new File(file, TokenUser.getToken(getContext()).getUser().getName() + "_" + new Date().getTime() + ".pdf");

            try {
                // PdfWriter must be attached to the document before open, or the added content is
                // not written to the stream.
                PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                document.open();
                document.setPageSize(PageSize.A4);
                document.addCreationDate();
                document.addAuthor(TokenUser.getToken(getContext()).getUser().getName() + "(" + TokenUser.getToken(getContext()).getUser().getId() + ")");

                // Cp1251 is a Cyrillic code page, which the Cyrillic header and cell text need.
                // The font is embedded at 8 points.
                Font paragraph = FontFactory.getFont("res/font/roboto_regular.ttf", "Cp1251", true, 8f);

                document.add(new Paragraph("История отгрузок пользователя " + user.getName() + " #" + user.getId(), paragraph));
                // Eight columns, each given a relative width of 2, so each gets one eighth of the
                // table. The table width is 105 percent of the page's text area.
                PdfPTable table = new PdfPTable(8);
                table.setWidthPercentage(105);
                table.setSpacingBefore(11f);
                table.setSpacingAfter(11f);

                // This array's length must equal the column count passed to PdfPTable.
                float[] columnWidths = new float[]{2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f};
                table.setWidths(columnWidths);

                // These cells are created in a different order from the one used to add them.
                // Column order is set only by the addCell calls below.
                PdfPCell visitId = new PdfPCell();
                PdfPCell tradePointId = new PdfPCell();
                PdfPCell visitStartDate = new PdfPCell();
                PdfPCell shippingTime = new PdfPCell();
                PdfPCell tradePointName = new PdfPCell();
                PdfPCell simCount = new PdfPCell();
                PdfPCell deviceCount = new PdfPCell();
                PdfPCell total = new PdfPCell();


                shippingTime.addElement(new Paragraph("Время отгрузки", paragraph));
                simCount.addElement(new Paragraph("Кол-во сим-карт", paragraph));
                deviceCount.addElement(new Paragraph("Кол-вл девайсов", paragraph));
                total.addElement(new Paragraph("Общее кол-во", paragraph));
                tradePointId.addElement(new Paragraph("ID-номер ТТ", paragraph));
                tradePointName.addElement(new Paragraph("Название ТТ", paragraph));
                visitId.addElement(new Paragraph("ID-номер визита", paragraph));
                visitStartDate.addElement(new Paragraph("Дата начала визита", paragraph));

                // Header order is trade point id, name, shipping time, visit start, visit id, SIM
                // count, device count, total. The per-row addCell calls must follow the same
                // order.
                table.addCell(tradePointId);
                table.addCell(tradePointName);
                table.addCell(shippingTime);
                table.addCell(visitStartDate);
                table.addCell(visitId);
                table.addCell(simCount);
                table.addCell(deviceCount);
                table.addCell(total);

                // Each row adds exactly eight cells, so rows stay aligned. Adding a column means
                // changing the count, the widths array, the header cells and this loop together.
                for (ShippingLogDB element : list) {

                    table.addCell(new Paragraph(String.valueOf(element.getSalePointId()), paragraph));
                    table.addCell(new Paragraph(element.getTradePointName(), paragraph));
                    // Both dates are printed day first with a 24-hour time, for example
                    // "05.03.2021 14:07".
                    table.addCell(new Paragraph(DateParser.dateFormatWithFlexiblePattern(element.getShippingDate(), "dd.MM.yyyy HH:mm"), paragraph));
                    table.addCell(new Paragraph(DateParser.dateFormatWithFlexiblePattern(element.getVisitStartDate(), "dd.MM.yyyy HH:mm"), paragraph));
                    table.addCell(new Paragraph(String.valueOf(element.getVisitId()), paragraph));
                    table.addCell(new Paragraph(String.valueOf(element.getSimCount()), paragraph));
                    table.addCell(new Paragraph(String.valueOf(element.getDeviceCount()), paragraph));
                    table.addCell(new Paragraph(String.valueOf(element.getGoodsCount()), paragraph));

                }

                document.add(table);

                // Same font as the body but underlined, used only for the trailing send-date line.
                // That line appends Date.toString directly after the label.
                Font paragraph2 = FontFactory.getFont("res/font/roboto_regular.ttf", "Cp1251", true, 8f, Font.UNDERLINE);
                document.add(new Paragraph("Дата отправки" + new Date(), paragraph2));
                document.close();
                writer.close();
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // The mail is started only if writing the PDF succeeded, because the catch above
            // returns after logging the exception.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The subject carries the user's name and id. The attachment is a file URI for the PDF
            // just written.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, "ShippingLog " + user.getName() + " #" + user.getId());
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));
            intent.setData(Uri.parse("mailto:support@company.example"));
            // NEW_TASK starts the mail app in its own task, apart from this activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

        } else {

            // A toast tells the user the log is empty.
            Toast.makeText(getContext(), "Логи пусты", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * This is the shared failure exit. It shows the message, re-enables both sync tiles and
     * dismisses the progress dialog. forceCloseVisit also routes plain status messages through
     * here.
     */
    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        synchPressed = false;
        progressDialog.dismiss();
    }

    /**
     * Success callback for the download. It re-enables syncing, refreshes the statistics, records
     * that data exists when any list has items, and replaces four global lookup lists. A success
     * dialog always follows.
     */
    @Override
    public void setReceiveDatesToRealmDB(List<SalePointModel> salePointModels, List<DebtsStat> debtsStatistics, List<GoodsOperationModel> goodsModels,
                                         List<TasksModel> tasksModels, List<SimpleModel> modelPlanPlace, List<SimpleModel> modelNoSaleReason,
                                         List<SimpleModel> modelStimulatingReason, List<SimpleModel> categoryList, List<SimpleModel> typeList,
                                         List<SimpleModel> dirList, List<RegionModel> regions) {

        // Cleared first, so the tiles work again even if a later step here throws.
        synchPressed = false;
        fragmentHomePresenter.getTasksStatistic(idUser);

        // Null and empty lists count the same. The flag is only ever set to true here; an empty
        // download leaves the previous value as it was.
        if ((salePointModels != null && salePointModels.size() != 0) ||
                (debtsStatistics != null && debtsStatistics.size() != 0) ||
                (goodsModels != null && goodsModels.size() != 0) ||
                (tasksModels != null && tasksModels.size() != 0) ||
                (modelPlanPlace != null && modelPlanPlace.size() != 0) ||
                (modelNoSaleReason != null && modelNoSaleReason.size() != 0) ||
                (modelStimulatingReason != null && modelStimulatingReason.size() != 0) ||
                (categoryList != null && categoryList.size() != 0) ||
                (typeList != null && typeList.size() != 0) ||
                (dirList != null && dirList.size() != 0) ||
                (regions != null && regions.size() != 0)) {

            new CacheRealm().setExistDateForRealmAccessory(getContext(), true);
        }

        // Each global list is replaced only when the new list has items. A null or empty list
        // keeps the previous contents.
        if (categoryList != null && categoryList.size() != 0) {
            GlobalVar.categorySalePoint.clear();
            GlobalVar.categorySalePoint.addAll(categoryList);
        }

        if (typeList != null && typeList.size() != 0) {
            GlobalVar.typeSalePoint.clear();
            GlobalVar.typeSalePoint.addAll(typeList);
        }

        if (dirList != null && dirList.size() != 0) {
            GlobalVar.directionsSalePoint.clear();
            GlobalVar.directionsSalePoint.addAll(dirList);
        }

        if (regions != null && regions.size() != 0) {
            // Converts each region to a SimpleModel, drops duplicates using SimpleModel equality,
            // and waits synchronously for the list. For example, three regions where two convert
            // to equal models leave two entries.
            List simple = Observable.fromIterable(regions)
                    .map(region -> (new RegionModel()).convertToSimple(region))
                    .distinct()
                    .toList()
                    .blockingGet();
            GlobalVar.regionList.clear();
            GlobalVar.regionList.addAll(simple);
        }


        // Shown even when every list was null or empty, since only the data-exists flag depends on
        // content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Завершение...")
                .setMessage("Синхронизация прошла успешно")
                .setIcon(R.drawable.ic_check_circle_yellow_24dp)
                .setCancelable(true)
                .setPositiveButton("ОК!", (dialog, which) -> {
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Called with today's tasks from getCurrentTasks, both at start-up and on refreshes from
     * onActivityResult.
     */
    @Override
    public void getCurrentTasksForToday(List<TasksModel> getCurrentTasksForToday) {
        adapter = new RecyclerAdapter<>(getCurrentTasksForToday, getContext(), R.layout.item_tasks_list_sales_representative);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Turns off the RecyclerView's own nested scrolling. checklist then decides whether the
        // list or the empty-state text is shown.
        recyclerView.setNestedScrollingEnabled(false);
        checklist(getCurrentTasksForToday);
    }

    /**
     * The percentage uses integer division, so it truncates. For example, 3 completed of 8 gives
     * 300 / 8 = 37, shown as "37%".
     */
    @Override
    public void setTasksStatistic(TasksStatistic tasksStatistic) {
        int filter = 0;
        // The zero check on the total avoids division by zero. A zero completed count gives 0
        // either way.
        if (tasksStatistic.getCompletedCount() != 0 && tasksStatistic.getAllCount() != 0) {
            filter = tasksStatistic.getCompletedCount() * 100 / tasksStatistic.getAllCount();
        }

        progressBar.setProgress(filter);
        // "%%" prints a literal percent sign after the number.
        String progressFormat = String.format("%s%%", String.valueOf(filter));
        progressInText.setText(progressFormat);

    }

    /**
     * Forwards the old and new passwords together with this user's id.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword) {
        fragmentHomePresenter.chengingPassword(idUser, oldPassword, newPassword);
    }

    /**
     * Cancelling the dialog skips the logout. Only the button runs the session-ending steps.
     */
    @Override
    public void passwordIsChanged() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Пароль изменен!")
                .setMessage("Ваш пароль успешно изменен")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Выйти и перелогиниться!", (dialog, which) -> {
                    TokenUser.deletToken(getContext());
                    SharedPreferences.deleteLoginAndPassword(getContext());
                    new CacheVisit().deletVisitInfo(getContext());
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds one text block per error, each ending with a blank line. The mail intent is built up
     * front but starts only when the user presses send.
     */
    @Override
    public void setCheckDateIntegrityResult(List<UploadErrorBody> result) {

        // This local user hides the field of the same name and is re-read from the token.
        User user = TokenUser.getToken(getContext()).getUser();

        StringBuilder message = new StringBuilder();

        for (UploadErrorBody errorBody : result) {
            // Each block has the object id, type with name, message, detail, note, app version and
            // date. getDate must be non-null because toString is called on it.
            message.append("ObjectId: ")
                    .append(": ").append(errorBody.getObjectId()).append("\n").append(errorBody.getObjectType())
                    .append(": ").append(errorBody.getObjectName()).append("\n ").append("Message: ")
                    .append(errorBody.getMessage()).append("\n").append("Detail: ")
                    .append(errorBody.getDetail()).append("\n").append("Note: ")
                    .append(errorBody.getNote()).append("\n").append("Version: ")
                    .append(errorBody.getAppVerison()).append("\n").append("Date: ")
                    .append(errorBody.getDate().toString()).append("\n\n");

        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "DateIntegrityReport from responsible: " + user.getName() + "(" + user.getId() + ")");
        intent.putExtra(Intent.EXTRA_TEXT, message.toString());
        intent.setData(Uri.parse("mailto:support@company.example"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Проверка данных")
                .setMessage("Проверка данных завершена, пожалуйста отправьте отчет разработчикам")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.send), (dialogInterface, i) -> {

                    startActivity(intent);
                });

        AlertDialog alertDialog = builder.create();
        // This call overrides the builder's cancelable setting, so back and outside taps do
        // nothing and the send button is the only way to close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Shown when the integrity check has no data to examine. The button only dismisses the dialog.
     */
    @Override
    public void goodRealmResultIsEmpty() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Проверка данных")
                .setMessage("Данные для проверки на целостность отсутсвуют")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Ясно!", (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Maps the forced-close result to a message sent through errorResponse, which also clears
     * synchPressed and dismisses the progress dialog. salePointName must be non-null whenever
     * allVisitsClose is false.
     */
    @Override
    public void forceCloseVisit(String salePointName, boolean allVisitsClose) {

        // An empty name with allVisitsClose false means no visit needed closing. A non-empty name
        // reports that one visit was closed.
        if (!allVisitsClose && salePointName.equals("")) {

            errorResponse("Все визиты заверешны");

        } else if (!allVisitsClose && !salePointName.equals("")) {

            errorResponse("Визит в тт " + salePointName + " завершен");

        } else if (allVisitsClose) {

            // allVisitsClose true reports that all visits were removed, whatever the name.
            errorResponse("Все визиты удалены");

        } else {

            errorResponse("Результат неивестен");

        }
    }


    /**
     * Both branches run the same refresh of today's tasks. Only one can fire per result, because
     * resultCode cannot be both 111 and 4321.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when request code 1234 comes back with result 111.
        if (requestCode == 1234 && resultCode == 111) {
            fragmentHomePresenter.getCurrentTasks(currentTime);
        }
        // Result 4321 refreshes regardless of the request code.
        if (resultCode == 4321) {
            fragmentHomePresenter.getCurrentTasks(currentTime);
        }
    }

    /**
     * The list must be non-null. An empty list hides the RecyclerView and shows the description
     * text instead.
     */
    private void checklist(List<TasksModel> getCurrentTasksForToday1) {

        if (getCurrentTasksForToday1.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so presenter loading signals have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps the sync flag set and starts the download, so the send tile's sync continues into the
     * same download the receive tile starts.
     */
    @Override
    public void successUploadDate() {
        synchPressed = true;
        fragmentHomePresenter.startDownLoadDate(10, (int) idUser);
    }

    /**
     * Builds a failure report in one of two forms and offers to mail it. An empty server response
     * lists local goods still pending upload. A non-empty response lists the server's errors. Both
     * forms begin with the kinds of objects that failed.
     */
    @Override
    public void unSuccessUploadDate(List<UploadErrorBody> response, boolean salePointsSuccess, boolean goodsSuccess, boolean visitsSuccess) {
        synchPressed = false;


        // Both branches begin with the same header. For example, sale points succeeding while
        // goods and visits fail gives "Not uploaded objects: GoodsModel, VisitModel".
        if (response.isEmpty()) {

            // Replaces the field with a new default instance before querying. onDestroyView later
            // closes this new instance.
            realm.close();
            realm = Realm.getDefaultInstance();
            // Selects goods marked as changed and not marked withoutException. These are the rows
            // the report treats as still not synced.
            RealmResults<GoodsModelDB> ll = realm.where(GoodsModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();


            // On failure the exception is only logged, and version keeps whatever value it held
            // before, possibly null.
            try {
                version = getContext().getPackageManager()
                        .getPackageInfo(getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            User user = TokenUser.getToken(getContext()).getUser();

            StringBuilder message = new StringBuilder();
            message.append("Not uploaded objects: ");
            // Each flag that is false appends its label. Only sale points failing gives
            // "SalePoints, " with its trailing separator.
            if (!salePointsSuccess) {
                message.append("SalePoints, ");
            }
            if (!goodsSuccess) {
                message.append("GoodsModel, ");
            }
            if (!visitsSuccess) {
                message.append("VisitModel");
            }

            message.append("\n\n");


            // Each pending goods row is written as a block of all its stored fields, followed by
            // the app version and load date.
            for (GoodsModelDB element : ll) {
                message.append("ObjectId: ")
                        .append(": ").append(element.getId()).append("\n").append("Goods")
                        .append(": ").append(element.getName()).append(" ").append(element.getCode()).append("\n ").append("Message: ")
                        .append("Не синхронизирован").append("\n").append("Detail: ")
                        .append("Не синхронизирован").append("\n").append("idGoodsPK: ")
                        .append(element.getIdGoodsPK()).append("\n").append("id: ")
                        .append(element.getId()).append("\n").append("idSalePoint: ")
                        .append(element.getIdSalePoint()).append("\n").append("agentId: ")
                        .append(element.getAgentId()).append("\n").append("dateActivated: ")
                        .append(element.getDateActivated()).append("\n").append("type: ")
                        .append(element.getType()).append("\n").append("bindDate: ")
                        .append(element.getBindDate()).append("\n").append("pkOfSalePoint: ")
                        .append(element.getPkOfSalePoint()).append("\n").append("consign: ")
                        .append(element.isConsign()).append("\n").append("visitId: ")
                        .append(element.getVisitId()).append("\n").append("idVisitByPK: ")
                        .append(element.getIdVisitByPK()).append("\n").append("withoutException: ")
                        .append(element.isWithoutException()).append("\n").append("hasChanged: ")
                        .append(element.isHasChanged()).append("\n").append("Version: ")
                        .append(version).append("\n").append("Date: ")
                        .append(element.getDateLoad()).append("\n\n");
            }

            // Built before the dialog. It is started only by Yes, and No shows a "not synced"
            // toast.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Upload errors from responsible: " + user.getName() + "(" + user.getId() + ")");
            intent.putExtra(Intent.EXTRA_TEXT, message.toString());
            intent.setData(Uri.parse("mailto:support@company.example"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Ошибка!")
                    .setMessage("Произошла ошибка в время отправки ваших данных. Отправить отчет разработчикам?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {

                        startActivity(intent);
                    }).setNeutralButton(getString(R.string.no), (dialogInterface, i) -> {
                Toast.makeText(getContext(), "Данные не синхронизированы", Toast.LENGTH_SHORT).show();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {

            // Server-reported errors use the same block layout as setCheckDateIntegrityResult,
            // with the mail subject marking them as upload errors.
            User user = TokenUser.getToken(getContext()).getUser();

            StringBuilder message = new StringBuilder();
            message.append("Not uploaded objects: ");
            if (!salePointsSuccess) {
                message.append("SalePoints, ");
            }
            if (!goodsSuccess) {
                message.append("GoodsModel, ");
            }
            if (!visitsSuccess) {
                message.append("VisitModel");
            }

            message.append("\n\n");

            for (UploadErrorBody errorBody : response) {
                message.append("ObjectId: ")
                        .append(": ").append(errorBody.getObjectId()).append("\n").append(errorBody.getObjectType())
                        .append(": ").append(errorBody.getObjectName()).append("\n ").append("Message: ")
                        .append(errorBody.getMessage()).append("\n").append("Detail: ")
                        .append(errorBody.getDetail()).append("\n").append("Note: ")
                        .append(errorBody.getNote()).append("\n").append("Version: ")
                        .append(errorBody.getAppVerison()).append("\n").append("Date: ")
                        .append(errorBody.getDate().toString()).append("\n\n");
            }

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Upload errors from responsible: " + user.getName() + "(" + user.getId() + ")");
            intent.putExtra(Intent.EXTRA_TEXT, message.toString());
            intent.setData(Uri.parse("mailto:support@company.example"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Ошибка!")
                    .setMessage("Произошла ошибка в время отправки ваших данных. Отправить отчет разработчикам?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {

                        startActivity(intent);
                    }).setNeutralButton(getString(R.string.no), (dialogInterface, i) -> {
                Toast.makeText(getContext(), "Данные не синхронизированы", Toast.LENGTH_SHORT).show();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }


    /**
     * Not cancelable, so the user must press the button, which runs the same session-ending steps
     * as logout.
     */
    @Override
    public void invalidToken() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.warning))
                .setMessage("Ваша сессия устарела, необходимо выйти из личного кабинета и зайти снова")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(false)
                .setNeutralButton("ОК", (dialogInterface, i) -> {
                    TokenUser.deletToken(getContext());
                    SharedPreferences.deleteLoginAndPassword(getContext());
                    new CacheVisit().deletVisitInfo(getContext());
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    // Guards finish against the fragment already being detached when the button is
                    // pressed.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Download failure callback. With errors it offers a mailed report whose subject marks them as
     * download errors. With an empty list it only shows a "not synced" toast.
     */
    @Override
    public void errorInReceiveDatesToRealmDB(List<UploadErrorBody> response) {

        if (!response.isEmpty()) {

            User user = TokenUser.getToken(getContext()).getUser();

            StringBuilder message = new StringBuilder();

            for (UploadErrorBody errorBody : response) {
                message.append("ObjectId: ")
                        .append(": ").append(errorBody.getObjectId()).append("\n").append(errorBody.getObjectType())
                        .append(": ").append(errorBody.getObjectName()).append("\n ").append("Message: ")
                        .append(errorBody.getMessage()).append("\n").append("Detail: ")
                        .append(errorBody.getDetail()).append("\n").append("Note: ")
                        .append(errorBody.getNote()).append("\n").append("Version: ")
                        .append(errorBody.getAppVerison()).append("\n").append("Date: ")
                        .append(errorBody.getDate().toString()).append("\n\n");

            }

            // Prepared before the dialog and started only if the user agrees.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Download errors from responsible: " + user.getName() + "(" + user.getId() + ")");
            intent.putExtra(Intent.EXTRA_TEXT, message.toString());
            intent.setData(Uri.parse("mailto:support@company.example"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Ошибка!")
                    .setMessage("Произошла ошибка в время принятия данных с сервера. Отправить отчет разработчикам?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {

                        startActivity(intent);
                    }).setNeutralButton(getString(R.string.no), (dialogInterface, i) -> {
                Toast.makeText(getContext(), "Данные не синхронизированы", Toast.LENGTH_SHORT).show();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {

            Toast.makeText(getContext(), "Данные не синхронизированы", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns true only when every stored field work has a finish date. With no field works at all
     * it also returns true.
     */
    private boolean isFieldWorkReadyToSend() {

        List<ModelFieldWork> listRealm = new ArrayList<>();
        // Each row is converted to a ModelFieldWork before checking its finish date.
        for (FieldWorkDB db : realm.where(FieldWorkDB.class).findAll()) {
            listRealm.add(new FieldWorkDB().convertFieldWorkDBToModel(db));
        }

        boolean isReady = true;

        // One unfinished record is enough to make the result false. For example, three records
        // with one null finish date return false.
        for (ModelFieldWork modelFieldWork : listRealm) {
            if (modelFieldWork.getDateFinish() == null) {
                isReady = false;
            }
        }
        return isReady;
    }

}
