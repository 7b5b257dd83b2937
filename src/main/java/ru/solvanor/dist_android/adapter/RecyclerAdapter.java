/*
 * Binds many different list screens through one RecyclerView adapter. The layout id given to the
 * constructor picks which ViewHolder onCreateViewHolder inflates. onBindViewHolder then casts each
 * list element to the model that holder expects, fills its views and sets click listeners that
 * open other screens. Paged lists mark their loading row with a null element, which
 * getItemViewType turns into a progress-bar row. Some bindings query a Realm instance the adapter
 * opens itself and closes when detached, and others start RxJava requests for photo uploads, task
 * statistics, current routes and visit reports. Callers read back the uploaded file ids, ticked
 * goods and last clicked task position, and supply the ShippingView, ScanView, user, id and route
 * key some rows rely on.
 */
package ru.solvanor.dist_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import okhttp3.MultipartBody;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.CalendarListHolder;
import ru.solvanor.dist_android.adapter.holder.ChargeListViewHolder;
import ru.solvanor.dist_android.adapter.holder.ChooseTradePointViewHolder;
import ru.solvanor.dist_android.adapter.holder.ConsignmentViewHolder;
import ru.solvanor.dist_android.adapter.holder.MsaChooseHolder;
import ru.solvanor.dist_android.adapter.holder.MyPhotoHolder;
import ru.solvanor.dist_android.adapter.holder.MyRoutesHolder;
import ru.solvanor.dist_android.adapter.holder.MyShippingObjectsHolder;
import ru.solvanor.dist_android.adapter.holder.MyTradePointHolder;
import ru.solvanor.dist_android.adapter.holder.ReportHolder;
import ru.solvanor.dist_android.adapter.holder.RoutesHolder;
import ru.solvanor.dist_android.adapter.holder.SelectedGoodsHolder;
import ru.solvanor.dist_android.adapter.holder.SellerByPointHolder;
import ru.solvanor.dist_android.adapter.holder.SupervisorTasksHolder;
import ru.solvanor.dist_android.adapter.holder.UsersHolder;
import ru.solvanor.dist_android.adapter.holder.UsersHolderForRoute;
import ru.solvanor.dist_android.adapter.holder.onLoadMoreLoading.ProgressBarViewHolder;
import ru.solvanor.dist_android.adapter.holder.sale_point_holder.SalePointRouteWithLastVisitHolder;
import ru.solvanor.dist_android.adapter.holder.show_shipped_history_holder.ShowShippedHistoryHolder;
import ru.solvanor.dist_android.adapter.holder.tasks_sales_representative_holder.TasksSalesRepresentativeHolder;
import ru.solvanor.dist_android.adapter.holder.tmc_holder.TMCCategoryItemViewHolder;
import ru.solvanor.dist_android.adapter.holder.tmc_holder.TMCHolder;
import ru.solvanor.dist_android.adapter.section_goods.MtaViewHolder;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.DebtsModel;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.RoutesModel;
import ru.solvanor.dist_android.entity.ShippingObjectsModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.Tasks;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.GoodsManagementActivity;
import ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.ViewingMobileAgentActivity;
import ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks.ViewingMyTasks;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.AboutSeller;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.MyTradePointList;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.ShippingView;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.goods_by_visit_report.GoodsByVisitReportActivity;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;
import ru.solvanor.dist_android.screen.sales_representative.visit.scan.ScanView;
import ru.solvanor.dist_android.screen.supervisor.trade_point_report.TradePointReport;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list.TasksSupervisor;
import ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor.RoutesListSupervisor;

/**
 * T is only nominal: every bind branch casts the element to one concrete model. The list passed in
 * must therefore hold the model matching the layout chosen at construction, or binding fails with
 * ClassCastException.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    CheckingInternet checkingInternet = new CheckingInternet();
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Row kinds reported by getItemViewType: a null element yields VIEW_TYPE_LOADING and anything
     * else VIEW_TYPE_ITEM. Only the paged layouts in onCreateViewHolder look at the view type.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private List<T> list;
    private Context context;
    /**
     * Layout resource id fixed at construction. onCreateViewHolder switches on it, and for the
     * paged layouts onBindViewHolder tests it before testing the holder class.
     */
    private int LAYOUT;
    /**
     * Position of the last task row clicked in the sales representative task list. It is written
     * in that row's click listener and read back through getPositionItem once the started activity
     * returns.
     */
    private int positionItem;
    /**
     * Scratch value for the sale point name of the task being bound. It is reset to null at the
     * start of each such bind, so a task without a matching record shows "-" rather than the
     * previous row's name.
     */
    private String nameOfSalePoint;
    private int amountItem = 0;
    /**
     * Ids the server returned for uploaded photos, appended by responseUpload in the order
     * responses arrive, which need not be list order.
     */
    public List<Long> filesID = new ArrayList<>();
    /**
     * Image paths whose upload has already been started. Set.add returns false on a repeat path,
     * so rebinding the same row, as happens when scrolling back, does not send the file again.
     */
    private final Set<String> uploadedPaths = new HashSet<>();
    private ShippingView shippingView;
    private ScanView scanView;
    /**
     * Goods whose checkbox the user ticked in the selection list. The SelectedGoodsHolder click
     * listener adds and removes entries, and callers read the list through getListGoodsModel.
     */
    private List<GoodsOperationModel> listGoodsModel = new ArrayList<>();
    /**
     * Responsible user id forwarded as the responsibleId extra when a sale point row with last
     * visit is clicked. It stays -1 until setId is called.
     */
    private long id = -1;
    /**
     * Sent as the responsible extra when a supervisor task row is clicked; it is null unless
     * setUser ran first.
     */
    private User user;
    private Realm realm;
    private String taskPk;
    /**
     * Route key compared with the cached visit route to decide whether a route sale point shows
     * its visit label, and forwarded as the routePk extra on click.
     */
    private String routePK;

    /**
     * Keeps a reference to dataSet rather than copying it, so later changes to that list are seen
     * once the adapter is notified. The Realm opened here serves the task bindings; it is closed
     * on detach and reopened on the next attach.
     */
    public RecyclerAdapter(List<T> dataSet, Context context, int layout) {
        list = dataSet;
        this.context = context;
        LAYOUT = layout;

        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reopens only after a detach has set the field to null, so the first attach keeps the
        // instance created in the constructor.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Ties the Realm lifetime to the RecyclerView. Setting the field to null is what tells
        // onAttachedToRecyclerView to reopen, and any bind that queried realm while detached would
        // find it null.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }


    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must follow with a
     * notify call or the old rows stay on screen. The List overload below behaves the same.
     */
    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    /**
     * Paged screens append a null element while the next page loads, and that null turns the last
     * row into a progress row. Non-paged layouts create their item holder whatever view type this
     * returns.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Builds the holder from LAYOUT alone; viewType matters only for the five paged layouts, where
     * a loading row inflates the shared progress bar layout. Most branches inflate the layout they
     * are keyed on, with two exceptions. activity_tmccategory_item_list inflates
     * item_tmc_category_list, and activity_about_route inflates the last visit row wrapped in
     * RoutesSalePoint.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (LAYOUT == R.layout.item_routes_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_routes_list, parent, false);
            return new MyRoutesHolder(view);
        } else if (LAYOUT == R.layout.item_trade_point_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_trade_point_list, parent, false);
            return new MyTradePointHolder(view);
        } else if (LAYOUT == R.layout.item_setting_photo) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_photo, parent, false);
            return new MyPhotoHolder(view);
        } else if (LAYOUT == R.layout.item_shipping_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shipping_list, parent, false);
            return new MyShippingObjectsHolder(view);
        } else if (LAYOUT == R.layout.item_report_fragment_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_report_fragment_list, parent, false);
            return new ReportHolder(view);
        } else if (LAYOUT == R.layout.item_tasks_fragment_lsit_supervisor) {
            // Paged supervisor user list: item rows get UsersHolder and null placeholder rows get
            // ProgressBarViewHolder; the other paged branches below follow the same pattern.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_tasks_fragment_lsit_supervisor, parent, false);
                return new UsersHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarViewHolder(view);
            }
        } else if (LAYOUT == R.layout.item_routes_fragment_supervisor) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_routes_fragment_supervisor, parent, false);
            return new RoutesHolder(view);
        } else if (LAYOUT == R.layout.item_fragment_home_calendar) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_home_calendar, parent, false);
            return new CalendarListHolder(view);
        } else if (LAYOUT == R.layout.item_tmc) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tmc, parent, false);
            return new TMCHolder(view);
        } else if (LAYOUT == R.layout.item_user_route_fragment_supervisor_list) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_user_route_fragment_supervisor_list, parent, false);
                return new UsersHolderForRoute(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarViewHolder(view);
            }
        } else if (LAYOUT == R.layout.activity_tmccategory_item_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tmc_category_list, parent, false);
            return new TMCCategoryItemViewHolder(view);
        } else if (LAYOUT == R.layout.item_tasks_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tasks_list, parent, false);
            return new SupervisorTasksHolder(view);
        } else if (LAYOUT == R.layout.item_sale_point_route_with_last_visit) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sale_point_route_with_last_visit, parent, false);
            return new SalePointRouteWithLastVisitHolder(view);
        } else if (LAYOUT == R.layout.item_msa_choose) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_msa_choose, parent, false);
            return new MsaChooseHolder(view);
        } else if (LAYOUT == R.layout.item_tasks_list_sales_representative) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_tasks_list_sales_representative, parent, false);
                return new TasksSalesRepresentativeHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarViewHolder(view);
            }
        } else if (LAYOUT == R.layout.item_select_from_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_from_list, parent, false);
            return new SelectedGoodsHolder(view);
        } else if (LAYOUT == R.layout.item_show_shipping_history) {

            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_show_shipping_history, parent, false);
                return new ShowShippedHistoryHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarViewHolder(view);
            }
        } else if (LAYOUT == R.layout.item_charge_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_charge_list, parent, false);
            return new ChargeListViewHolder(view);
        } else if (LAYOUT == R.layout.item_consignment_history) {

            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_consignment_history, parent, false);
                return new ConsignmentViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarViewHolder(view);
            }
        } else if (LAYOUT == R.layout.item_chosse_trade_point_fot_routes) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chosse_trade_point_fot_routes, parent, false);
            return new ChooseTradePointViewHolder(view);
        } else if (LAYOUT == R.layout.item_avilable_goods_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_avilable_goods_list, parent, false);
            return new AvailableGoodsViewHolder(view);
        } else if (LAYOUT == R.layout.item_mobile_agent_list) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mobile_agent_list, parent, false);
            return new MtaViewHolder(view);
        } else if (LAYOUT == R.layout.activity_about_route) {
            // Same row layout as the last visit list, but the RoutesSalePoint holder sends binding
            // to a branch that also checks the cached visit route against routePK.
            View view = LayoutInflater.from(context).inflate(R.layout.item_sale_point_route_with_last_visit, parent, false);

            return new RoutesSalePoint(view);
        } else if (LAYOUT == R.layout.item_seller_by_point) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_seller_by_point, parent, false);
            return new SellerByPointHolder(view);
        }

        // Reached when LAYOUT matches none of the branches above, or when a paged layout receives
        // a view type other than the two constants.
        return null;
    }

    /**
     * The adapter itself never invokes this listener; it is only stored so callers can read it
     * back through getOnLoadMoreListener.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    /**
     * Dispatches mostly on the holder class. The paged layouts are matched on LAYOUT first because
     * their lists mix item holders with ProgressBarViewHolder, whose only binding is an
     * indeterminate spinner. Click listeners are set again on every bind, so each one captures the
     * model and position of the current row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SupervisorTasksHolder) {
            SupervisorTasksHolder tasks = ((SupervisorTasksHolder) holder);
            TasksModel tasksModel = (TasksModel) list.get(position);
            // A null element is left unbound, so the recycled holder keeps whatever text and
            // listener it already had.
            if (tasksModel != null) {

                // Looks up the sale point by id in the local Realm store to show its name. This
                // uses the adapter's realm, so it must run while the adapter is attached.
                SalePointDB tradePointModel = realm.where(SalePointDB.class).equalTo("id", tasksModel.getSalePointId()).findFirst();

                if (tasksModel.getStatus() != null) {
                    tasks.statusTaskBage.setVisibility(View.VISIBLE);
                    // Status "1" selects the active drawable and any other non-null status the
                    // inactive one; a null status hides the badge.
                    tasks.statusTaskBage.setImageDrawable(tasksModel.getStatus().equals("1") ?
                            tasks.isActive : tasks.isNotActive);
                } else {
                    tasks.statusTaskBage.setVisibility(View.GONE);
                }

                if (tradePointModel != null) {
                    tasks.nameSalePoint.setText(tradePointModel.getName());
                } else {
                    tasks.nameSalePoint.setText("-");
                }

                tasks.tasksName.setText(tasksModel.getTitle());

                // The creation time goes through DateParser.getPastDateCount only when present;
                // otherwise dateCreate keeps the text from the holder's previous bind.
                if (tasksModel.getCreated() != null && !tasksModel.getCreated().equals("")) {
                    String now = DateParser.getPastDateCount(tasksModel.getCreated());
                    tasks.dateCreate.setText(now);
                }

                tasks.deadline.setText(tasksModel.getDeadline() != null && !tasksModel.getDeadline().equals("") ? DateParser.reformatDate(tasksModel.getDeadline()) : "-");

                // Opens the task editor with the task and the adapter's user field as extras. It
                // is started for result, so the context must be an Activity, and that Activity
                // receives the outcome in onActivityResult.
                tasks.itemView.setOnClickListener(v -> {

                    Intent intent = new Intent(context, SupervisorCreatedTask.class);
                    intent.putExtra("taskModel", tasksModel);
                    intent.putExtra("responsible", user);

                    ((Activity) context).startActivityForResult(intent, 55815);

                });
            }


        } else if (holder instanceof MyRoutesHolder) {
            MyRoutesHolder routesHolder = (MyRoutesHolder) holder;
            RoutesModel routesModel = (RoutesModel) list.get(position);
            // The same prefixed route code is shown in the row and sent as the routesNumber extra
            // on click, so the next screen receives exactly the row's text.
            routesHolder.textRoutesCode.setText("Маршрут #" + routesModel.getCodeRoutes());
            routesHolder.textRoutesCountTradePoint.setText(routesModel.getCountRoutes());
            routesHolder.textRoutesListPercentComplete.setText(routesModel.getLastVisit() + "%");
            // Only an isActive value of 1 selects the active badge.
            routesHolder.badgeInActiveRoutes.setImageDrawable(routesModel.isActive() ==
                    1 ? routesHolder.activeBadge : routesHolder.notActiveBadge);
            routesHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MyTradePointList.class);
                intent.putExtra("routesNumber", "Маршрут #" + routesModel.getCodeRoutes());
                context.startActivity(intent);
            });
        } else if (holder instanceof MyTradePointHolder) {

            // CacheVisit is read twice per bind: .first as a flag and .second as the key of the
            // sale point it refers to. The visit label shows only when the flag is true and that
            // key equals this row's primary key. Objects.equals keeps a null cached key from
            // throwing.
            CacheVisit cacheVisit = new CacheVisit();

            MyTradePointHolder tradePointHolder = (MyTradePointHolder) holder;
            SalePointModel tradePointModel = (SalePointModel) list.get(position);
            tradePointHolder.textTradePointName.setText(tradePointModel.getName());
            tradePointHolder.textTradePointAddress.setText(tradePointModel.getAddress());
            tradePointHolder.textTradePointNumber.setText(tradePointModel.getPhone());
            tradePointHolder.tradePointId.setText(String.valueOf(tradePointModel.getId()));
            if (((boolean) cacheVisit.getVisitStatus(context).first)) {
                if (Objects.equals(cacheVisit.getVisitStatus(context).second, tradePointModel.getPrimaryKey())) {
                    tradePointHolder.textVisit.setVisibility(View.VISIBLE);

                } else {
                    tradePointHolder.textVisit.setVisibility(View.GONE);
                }
            } else {
                tradePointHolder.textVisit.setVisibility(View.GONE);
            }

            tradePointHolder.badgeInActiveTradePoint.setImageDrawable(tradePointModel.getStatus() ==
                    1 ? tradePointHolder.activeBadge : tradePointHolder.notActiveBadge);
            // Passes the whole model as an extra and starts the screen for result, so the hosting
            // Activity receives the outcome in onActivityResult.
            tradePointHolder.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(context, ViewingTradePoint.class);
                intent.putExtra("sale_point", tradePointModel);
                ((Activity) context).startActivityForResult(intent, 4063);

            });
        } else if (holder instanceof MyPhotoHolder) {
            MyPhotoHolder myPhotoHolder = (MyPhotoHolder) holder;
            Image image = (Image) list.get(position);

            // The picked image is both previewed and uploaded from the same local file.
            File photo = new File(image.path);

            // Picasso decodes the file at 640 by 640 with center crop, which keeps the bitmap size
            // bounded however large the photo is.
            Picasso.get()
                    .load(photo).resize(640, 640).centerCrop()
                    .into(myPhotoHolder.imgAPhoto);

            // The request body reports upload percentages to the holder's donut progress, and
            // onFinish sets it to 100. The body is built on every bind but is only sent when the
            // path is new.
            ProgressRequestBody fileBody = new ProgressRequestBody(photo, new ProgressRequestBody.UploadCallbacks() {

                @Override
                public void onProgressUpdate(int percentage) {
                    myPhotoHolder.donutProgress.setProgress(percentage);
                }

                @Override
                public void onError() {
                }

                @Override
                public void onFinish() {
                    myPhotoHolder.donutProgress.setProgress(100);
                }
            });

            // Wraps the file as multipart form field "files" under the file's own name.
            MultipartBody.Part bodyFile =
                    MultipartBody.Part.createFormData("files", photo.getName(), fileBody);

            // Set.add is true only the first time a path is seen, so each image path is uploaded
            // once per adapter instance. For example, binding the same image twice sends one
            // request, while two different paths send two. Success goes to responseUpload and
            // failure to errorUpload.
            if (uploadedPaths.add(image.path)) {
            App.getFile().uploadeFile(bodyFile)
                    .compose(new AsyncTransforme<>())
                    //Показываем и убираем progress
                    .doOnSubscribe(disposable -> {
                        myPhotoHolder.donutProgress.setVisibility(View.VISIBLE);
                    }).doOnTerminate(() -> {
                myPhotoHolder.donutProgress.setVisibility(View.GONE);
            })
                    .subscribe(
                            this::responseUpload,
                            this::errorUpload
                    );
            }

        } else if (holder instanceof MyShippingObjectsHolder) {
            MyShippingObjectsHolder shippingObjectsHolder = (MyShippingObjectsHolder) holder;
            GoodsOperationModel shippingObjectsModel = (GoodsOperationModel) list.get(position);

            // Row numbers are 1-based: position 0 shows 1.
            shippingObjectsHolder.numberShippingObject.setText(String.valueOf(position + 1));
            shippingObjectsHolder.idShippingObjectl.setText(shippingObjectsModel.getGood().getName());
            shippingObjectsHolder.typeShippingObject.setText(shippingObjectsModel.getGood().getCode());

            // Removal is delegated to shippingView with the position captured when this row was
            // bound, and nothing happens until setShippingView is called. The count field is
            // cleared because the holder and its edit text are reused for other rows.
            shippingObjectsHolder.btnDeleteShippingObject.setOnClickListener(v -> {
                if (shippingView != null) {
                    shippingView.removeList(position);
                    if (!shippingObjectsHolder.editCount.getText().toString().equals("")) {
                        shippingObjectsHolder.editCount.setText("");
                    }
                }
            });

            // Goods of type "1" get no count input and other types do; equals is called on
            // getGood().getType(), so it must be non-null.
            if (shippingObjectsModel.getGood().getType().equals("1")) {
                shippingObjectsHolder.editCount.setVisibility(View.GONE);
            } else {
                shippingObjectsHolder.editCount.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof ReportHolder) {
            ReportHolder reportHolder = (ReportHolder) holder;
            ShippingObjectsModel shippingObjectsModel = (ShippingObjectsModel) list.get(position);

            // The report row's user, route and completion fields take the shipping object's
            // number, idObj and type respectively.
            reportHolder.nameUsersReport.setText(shippingObjectsModel.getNumber());
            reportHolder.nameRoutesReport.setText(shippingObjectsModel.getIdObj());
            reportHolder.completeTradePointReport.setText(shippingObjectsModel.getType());

            reportHolder.itemView.setOnClickListener(v -> {

                // Every report row opens the same TradePointReport screen with no extras.
                context.startActivity(new Intent(context, TradePointReport.class));
            });
        } else if (LAYOUT == R.layout.item_tasks_fragment_lsit_supervisor) {
            if (holder instanceof UsersHolder) {
                UsersHolder supervisorHolder = (UsersHolder) holder;
                User usersModel = (User) list.get(position);
                supervisorHolder.userName.setText(usersModel.getName());

                // The user's note stands in as route text until the route request below answers.
                supervisorHolder.route.setText(usersModel.getNote());

                // Fetches today's route for the user and shows its name. A click listener to that
                // user's tasks is attached only when a route exists, and a null response shows
                // "-".
                App.getAgentSchedule().getCurrentDayRouteForUser(usersModel.getId()).compose(
                        new AsyncTransforme<>()).subscribe(
                        simpleModelResponseModel -> {
                            if (simpleModelResponseModel.getResponse() != null) {
                                supervisorHolder.route.setText(simpleModelResponseModel.getResponse().getName());
                                supervisorHolder.itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent(context, TasksSupervisor.class);
                                    intent.putExtra("user", usersModel);
                                    context.startActivity(intent);

                                });

                            } else {
                                supervisorHolder.route.setText("-");
                            }

                        });

                // Fetches the user's task counts to fill the progress text; a response with no
                // body leaves the text unchanged.
                App.getTasksApi().getTasksStatistic(usersModel.getId()).compose(
                        new AsyncTransforme<>()).subscribe(simpleModelResponseModel -> {
                    if (simpleModelResponseModel.getResponse() != null) {

                        TasksStatistic tasksModel = simpleModelResponseModel.getResponse();
                        // The percent uses integer division, so it truncates: 3 completed of 7
                        // gives 300 / 7 = 42, shown as "42% (3/7)". Zero completed with a non-zero
                        // total shows "0% (0/N)". A total of zero falls to the no-tasks label
                        // whatever the completed count, which also keeps the division from running
                        // with a zero divisor.
                        if (tasksModel.getCompletedCount() != 0 && tasksModel.getAllCount() != 0) {
                            int percent = (tasksModel.getCompletedCount() * 100) / tasksModel.getAllCount();

                            supervisorHolder.taskProgress.setText(percent + "% (" + tasksModel.getCompletedCount() + "/" + tasksModel.getAllCount() + ")");
                        } else if (tasksModel.getCompletedCount() == 0 && tasksModel.getAllCount() != 0) {

                            supervisorHolder.taskProgress.setText("0% (0/" + tasksModel.getAllCount() + ")");
                        } else {
                            supervisorHolder.taskProgress.setText("Задачи отсутсвуют");
                        }

                    }
                });

                // Same route request and handler as above; both write the route text and listener,
                // so whichever response arrives last decides them.
                App.getAgentSchedule().getCurrentDayRouteForUser(usersModel.getId()).compose(
                        new AsyncTransforme<>()).subscribe(
                        simpleModelResponseModel -> {
                            if (simpleModelResponseModel.getResponse() != null) {
                                supervisorHolder.route.setText(simpleModelResponseModel.getResponse().getName());
                                supervisorHolder.itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent(context, TasksSupervisor.class);
                                    intent.putExtra("user", usersModel);
                                    context.startActivity(intent);

                                });

                            } else {
                                supervisorHolder.route.setText("-");
                            }

                        });

            } else if (holder instanceof ProgressBarViewHolder) {

                ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);
            }

        } else if (holder instanceof RoutesHolder) {
            RoutesHolder supervisorHolder = (RoutesHolder) holder;
            SimpleModel routesModelSupervisor = (SimpleModel) list.get(position);
            // Route name and note fill the code and count fields.
            supervisorHolder.tvRoutesCode.setText(routesModelSupervisor.getName());
            supervisorHolder.tvRoutesCountTradePoint.setText(routesModelSupervisor.getNote());

            supervisorHolder.itemView.setOnClickListener(v -> {
                context.startActivity(new Intent(context, RoutesListSupervisor.class));
            });
        } else if (holder instanceof CalendarListHolder) {
            CalendarListHolder calendarListHolder = (CalendarListHolder) holder;
            Tasks calendarModel = (Tasks) list.get(position);

            calendarListHolder.textName.setText(calendarModel.getName() + " " + calendarModel.getSurname());
            calendarListHolder.textRoutes.setText(calendarModel.getNumberRoute());

            calendarListHolder.buttonStatus.setVisibility(View.VISIBLE);
            // Only three task statuses get a label, and any other status hides the button. The
            // button is made visible first so a holder hidden by that last case shows again when
            // reused.
            if (calendarModel.getTasksStatus() == GlobalVar.IN_PLAN) {
                calendarListHolder.buttonStatus.setText("ПЛАН");
            } else if (calendarModel.getTasksStatus() == GlobalVar.IN_PROGRESS) {
                calendarListHolder.buttonStatus.setText("ТЕКУЩИЙ");
            } else if (calendarModel.getTasksStatus() == GlobalVar.SUCCESSFUL_PASSED) {
                calendarListHolder.buttonStatus.setText("ПРОЙДЕНО");
            } else {
                calendarListHolder.buttonStatus.setVisibility(View.GONE);
            }

        } else if (holder instanceof UsersHolderForRoute) {
            UsersHolderForRoute usersHolderForRoute = (UsersHolderForRoute) holder;
            User user = (User) list.get(position);
            usersHolderForRoute.userName.setText(user.getName());

            usersHolderForRoute.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(context, RoutesListSupervisor.class);
                // The id is cast to int before going into the extra, so the receiver must read an
                // int, and ids beyond Integer.MAX_VALUE would wrap.
                intent.putExtra("idResponsibleForCurrRoute", (int) user.getId());

                context.startActivity(intent);

            });

        } else if (holder instanceof TMCCategoryItemViewHolder) {
            TMCCategoryItemViewHolder tmcCategoryItemViewHolder = (TMCCategoryItemViewHolder) holder;
            GoodsModel goodsModel = (GoodsModel) list.get(position);
            int number = position + 1;

            // Gives the first nine rows two digits: position 4 gives number 5, shown as "05", and
            // position 11 shows "12". From 100 on, the number simply grows wider.
            if (number < 10) {


                tmcCategoryItemViewHolder.numberGood.setText(String.format("0%s", String.valueOf(number)));
            } else {

                tmcCategoryItemViewHolder.numberGood.setText(String.valueOf(number));

            }

            tmcCategoryItemViewHolder.nameGood.setText(goodsModel.getCode());

            // Activated goods show their activation date reformatted by DateParser to
            // day-month-year; other goods show a fixed not-activated label.
            if (goodsModel.isActivated()) {
                String activationDate = DateParser.dateFormatWithFlexiblePattern(goodsModel.getDateActivated(), "dd-MM-yyyy");
                tmcCategoryItemViewHolder.activationDate.setText("Активирован: " + activationDate);
            } else {
                tmcCategoryItemViewHolder.activationDate.setText("Не активирован");
            }

            // Type "1" is labelled as SIM cards, "2" with the devices string resource and anything
            // else as other goods. A null type would throw, since a switch on a String calls
            // hashCode.
            switch (goodsModel.getType()) {
                case "1":

                    tmcCategoryItemViewHolder.kindGood.setText("Сим-карты");

                    break;
                case "2":

                    tmcCategoryItemViewHolder.kindGood.setText(context.getString(R.string.text_devices));

                    break;
                default:
                    tmcCategoryItemViewHolder.kindGood.setText("Другие");

                    break;

            }

        } else if (holder instanceof SalePointRouteWithLastVisitHolder) {
            SalePointRouteWithLastVisitHolder routesSalePoint = (SalePointRouteWithLastVisitHolder) holder;

            SalePointModel salePointModel = (SalePointModel) list.get(position);

            routesSalePoint.ivForActive.setImageDrawable(salePointModel.getStatus() ==
                    1 ? routesSalePoint.activeBadge : routesSalePoint.notActiveBadge);

            routesSalePoint.txtNameSaller.setText(salePointModel.getName());

            routesSalePoint.txtSalePointAddress.setText(salePointModel.getAddress());

            routesSalePoint.txtTelephone.setText(salePointModel.getPhone());

            routesSalePoint.tvTradePointId.setText(String.valueOf(salePointModel.getId()));
            // The last visit time is shown only when both the last visit and its finish date
            // exist, formatted in the device's default locale.
            if (salePointModel.getLastVisit() != null && salePointModel.getLastVisit().getDateFinish() != null) {
                SimpleDateFormat sdfs = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
                routesSalePoint.txtlastVisit.setText(sdfs.format(salePointModel.getLastVisit().getDateFinish()));
            }

            //Не показывать параметры tv и ll
            routesSalePoint.ll_params_more.setVisibility(View.GONE);


            // A row click passes the model, a messageFromSupervisor value of 1 and the adapter's
            // id field, which is -1 unless setId was called.
            routesSalePoint.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ViewingTradePoint.class);
                intent.putExtra("sale_point_from_supervisor", salePointModel);
                intent.putExtra("messageFromSupervisor", 1);
                intent.putExtra("responsibleId", id);
                context.startActivity(intent);
            });
        } else if (holder instanceof MsaChooseHolder) {
            MsaChooseHolder routesSalePoint = (MsaChooseHolder) holder;
            SalePointModel salePointModel = (SalePointModel) list.get(position);

            // getSalesAgent must return a non-null user, since its name fields are read directly.
            // The phone field shows the agent's note value.
            User salesAgent = salePointModel.getSalesAgent();
            routesSalePoint.tvFullName.setText(salesAgent.getName() + " " + salesAgent.getSurName());
            routesSalePoint.tvPhone.setText(String.valueOf(salesAgent.getNote()));
            routesSalePoint.tvId.setText(String.valueOf(salePointModel.getId()));

            routesSalePoint.visitBadge.setVisibility(View.GONE);

            // Tapping a row hands the selected sale point back to the caller as the MsaAgent extra
            // with RESULT_OK and closes this screen, so this list works as a picker.
            routesSalePoint.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("MsaAgent", salePointModel);
                if (context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                }
                ((Activity) context).finish();
            });

        } else if (LAYOUT == R.layout.item_tasks_list_sales_representative) {
            if (holder instanceof TasksSalesRepresentativeHolder) {
                TasksSalesRepresentativeHolder tasksSalesRepresentativeHolder = (TasksSalesRepresentativeHolder) holder;
                TasksModel tasksModel = (TasksModel) list.get(position);
                // The query runs between beginTransaction here and commitTransaction at the end of
                // this branch. Everything in between runs with the transaction open, including
                // setting the click listener and parsing the status.
                realm.beginTransaction();
                List<SalePointDB> salePointModelList = realm.where(SalePointDB.class)
                        .equalTo("id", tasksModel.getSalePointId())
                        .findAll();

                // Reset before the search so each task starts with no name. The loop keeps the
                // last record whose id matches, and a task with no match shows "-".
                nameOfSalePoint = null;
                for (int i = 0; i < salePointModelList.size(); i++) {
                    if (tasksModel.getSalePointId() == salePointModelList.get(i).getId()) {
                        nameOfSalePoint = salePointModelList.get(i).getName();
                    }
                }
                // Tasks not yet viewed show the badge.
                if (!tasksModel.getViewed()) {
                    tasksSalesRepresentativeHolder.badge.setVisibility(View.VISIBLE);
                } else {

                    tasksSalesRepresentativeHolder.badge.setVisibility(View.GONE);

                }

                // Integer.parseInt requires a numeric status string. Status 2 selects the inactive
                // drawable and every other number the active one.
                tasksSalesRepresentativeHolder.bande.setImageDrawable(Integer.parseInt(tasksModel.getStatus()) ==
                        2 ? tasksSalesRepresentativeHolder.notActiveBadge : tasksSalesRepresentativeHolder.activeBadge);

                // A null deadline shows "-", while the creation time goes to getPastDateCount
                // without a null check.
                tasksSalesRepresentativeHolder.deadline.setText(tasksModel.getDeadline() != null ? DateParser.reformatDate(tasksModel.getDeadline()) : "-");
                tasksSalesRepresentativeHolder.nameSP.setText(nameOfSalePoint == null ? "-" : nameOfSalePoint);
                tasksSalesRepresentativeHolder.nameTask.setText(tasksModel.getTitle());
                tasksSalesRepresentativeHolder.daysleft.setText(DateParser.getPastDateCount(tasksModel.getCreated()));

                // Records the clicked position and sets viewed to true on the in-memory model
                // before starting the viewer for result. A later rebind of that row therefore
                // hides the badge, and getPositionItem lets the caller find which row it was.
                tasksSalesRepresentativeHolder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ViewingMyTasks.class);
                    intent.putExtra("taskModelViewing", tasksModel);
                    positionItem = position;
                    tasksModel.setViewed(true);
                    ((Activity) context).startActivityForResult(intent, 1234);
                });


                realm.commitTransaction();


            } else if (holder instanceof ProgressBarViewHolder) {
                ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } else if (holder instanceof SelectedGoodsHolder) {
            SelectedGoodsHolder selectedGoodsHolder = (SelectedGoodsHolder) holder;
            GoodsOperationModel goodsModel = (GoodsOperationModel) list.get(position);
            // Shows the 1-based row number, the good's name and code, and its balance as the
            // count.
            selectedGoodsHolder.numberObjectGoods.setText(String.valueOf(position + 1));
            selectedGoodsHolder.idObjectGoods.setText(goodsModel.getGood().getName());
            selectedGoodsHolder.typeObjectGoods.setText(goodsModel.getGood().getCode());
            selectedGoodsHolder.countGoods.setText(String.valueOf(goodsModel.getBalance()));


            // Keeps listGoodsModel in step with the box: ticking adds the model, and unticking
            // removes one entry equal to it.
            selectedGoodsHolder.checkedObjectGoods.setOnClickListener(v -> {
                if (selectedGoodsHolder.checkedObjectGoods.isChecked()) {
                    listGoodsModel.add(goodsModel);
                } else if (!selectedGoodsHolder.checkedObjectGoods.isChecked()) {
                    listGoodsModel.remove(goodsModel);
                }
            });
        } else if (LAYOUT == R.layout.item_show_shipping_history) {
            // Paged visit history: matched on LAYOUT because ShowShippedHistoryHolder rows share
            // the list with progress placeholders.
            if (holder instanceof ShowShippedHistoryHolder) {

                // The first formatter renders the displayed finish time, and the second renders
                // the start and end bounds sent to the report requests.
                SimpleDateFormat sdfs = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
                SimpleDateFormat sdfsPatternWithSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                ShowShippedHistoryHolder visitHolder = (ShowShippedHistoryHolder) holder;
                // Empties the holder's request collection from its previous bind before the two
                // new report requests register themselves in onSubscribe.
                visitHolder.reportRequests.clear();
                VisitMode visitMode = (VisitMode) list.get(position);
                visitHolder.linearLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsByVisitReportActivity.class);
                    intent.putExtra("visitId", visitMode.getId());
                    context.startActivity(intent);
                });

                // Reports need both bounds: a visit missing either date shows "-" in all six
                // counters and sends no request.
                if (visitMode.getDateFinish() != null && visitMode.getDateStart() != null) {
                    String date = visitMode.getDateFinish() != null ? sdfs.format(visitMode.getDateFinish()) : "-";
                    visitHolder.tvDateShipping.setText(date);

                    String startDate = sdfsPatternWithSecond.format(visitMode.getDateStart());
                    String endDate = sdfsPatternWithSecond.format(visitMode.getDateFinish());

                    // Requests the SIM report for this visit's sale point between the visit's
                    // start and finish, and fills the three SIM counters from income, activation
                    // and balance. An unsuccessful response or one without a body leaves the
                    // counters as they were; only an error writes "-".
                    App.getGoodApi().getReport(startDate, endDate, "Sim", visitMode.getPoint().getId(), 1).compose(new AsyncTransforme<>()).subscribe(new Observer<ResponseModel<ReportModel>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            visitHolder.reportRequests.add(d);

                        }

                        @Override
                        public void onNext(ResponseModel<ReportModel> reportModelResponseModel) {
                            if (reportModelResponseModel.isSuccess()) {
                                if (reportModelResponseModel.getResponse() != null) {

                                    visitHolder.shippedSimCard.setText(String.valueOf(reportModelResponseModel.getResponse().getIncome()));
                                    visitHolder.activatedSimCard.setText(String.valueOf(reportModelResponseModel.getResponse().getActivation()));
                                    visitHolder.leftSimCard.setText(String.valueOf(reportModelResponseModel.getResponse().getBalance()));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            visitHolder.shippedSimCard.setText("-");
                            visitHolder.activatedSimCard.setText("-");
                            visitHolder.leftSimCard.setText("-");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                    // Same request for the "Device" category, filling the device counters
                    // independently, so one category can fail while the other still shows numbers.
                    App.getGoodApi().getReport(startDate, endDate, "Device", visitMode.getPoint().getId(), 1).compose(new AsyncTransforme<>()).subscribe(new Observer<ResponseModel<ReportModel>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            visitHolder.reportRequests.add(d);

                        }

                        @Override
                        public void onNext(ResponseModel<ReportModel> reportModelResponseModel) {
                            if (reportModelResponseModel.isSuccess()) {
                                if (reportModelResponseModel.getResponse() != null) {

                                    visitHolder.shippedDevice.setText(String.valueOf(reportModelResponseModel.getResponse().getIncome()));
                                    visitHolder.activatedDevice.setText(String.valueOf(reportModelResponseModel.getResponse().getActivation()));
                                    visitHolder.leftDevice.setText(String.valueOf(reportModelResponseModel.getResponse().getBalance()));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            visitHolder.shippedDevice.setText("-");
                            visitHolder.activatedDevice.setText("-");
                            visitHolder.leftDevice.setText("-");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    visitHolder.shippedSimCard.setText("-");
                    visitHolder.activatedSimCard.setText("-");
                    visitHolder.leftSimCard.setText("-");
                    visitHolder.shippedDevice.setText("-");
                    visitHolder.activatedDevice.setText("-");
                    visitHolder.leftDevice.setText("-");
                }

            } else if (holder instanceof ProgressBarViewHolder) {
                ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } else if (holder instanceof ChargeListViewHolder) {

            ChargeListViewHolder chargeListViewHolder = (ChargeListViewHolder) holder;

            GoodsModel goodsModel = (GoodsModel) list.get(position);

            // A null element shows "-" in both fields and gets no delete listener.
            if (goodsModel != null) {

                chargeListViewHolder.name.setText(goodsModel.getName() != null ? goodsModel.getName() : "-");
                chargeListViewHolder.type.setText(goodsModel.getType() != null ? goodsModel.getType() : "-");

                // Deletion goes to scanView with the position captured at bind time; until
                // setScanView is called, the click does nothing.
                chargeListViewHolder.deleteItem.setOnClickListener(v -> {
                    if (scanView != null) {

                        scanView.removeItem(position);
                        if (!chargeListViewHolder.setAnount.getText().equals("")) {
                            chargeListViewHolder.setAnount.setText("");
                        }
                    }
                });

                // Type "1" goods get no amount field and other types do.
                if (goodsModel.getType().equals("1")) {
                    chargeListViewHolder.setAnount.setVisibility(View.GONE);
                } else {
                    chargeListViewHolder.setAnount.setVisibility(View.VISIBLE);
                }
            } else {
                chargeListViewHolder.name.setText("-");
                chargeListViewHolder.type.setText("-");
            }

        } else if (LAYOUT == R.layout.item_consignment_history) {
            if (holder instanceof ConsignmentViewHolder) {
                DebtsStat debtsStat = (DebtsStat) list.get(position);
                ConsignmentViewHolder consignmentViewHolder = (ConsignmentViewHolder) holder;

                // The operation date is reformatted as day / month / year.
                String date = DateParser.dateFormatWithFlexiblePattern(debtsStat.getOperationDate(), "dd / MM / yyyy");
                consignmentViewHolder.dateOfOperation.setText(date);

                // Each item fills one counter by its type: "1" the SIM count, "2" the device count
                // and "3" the other count. Other types are ignored, and a type absent from the
                // items leaves its counter untouched.
                for (DebtsModel debtsModel : debtsStat.getItems()) {
                    switch (debtsModel.getType()) {
                        case "1":
                            consignmentViewHolder.simsCount.setText(String.valueOf(debtsModel.getCount()));
                            break;
                        case "2":
                            consignmentViewHolder.deviceCount.setText(String.valueOf(debtsModel.getCount()));
                            break;
                        case "3":
                            consignmentViewHolder.anotherCount.setText(String.valueOf(debtsModel.getCount()));
                            break;
                    }
                }

            } else if (holder instanceof ProgressBarViewHolder) {

                ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } else if (holder instanceof ChooseTradePointViewHolder) {
            // Only fills id, name and address; this row type gets no click listener here.
            SalePointModel salePointModel = (SalePointModel) list.get(position);
            ChooseTradePointViewHolder chooseTradePointViewHolder = (ChooseTradePointViewHolder) holder;
            chooseTradePointViewHolder.tradePointId.setText(String.valueOf(salePointModel.getId()));
            chooseTradePointViewHolder.tradePointName.setText(salePointModel.getName());
            chooseTradePointViewHolder.tradePointAddress.setText(salePointModel.getAddress());

        } else if (holder instanceof AvailableGoodsViewHolder) {
            // Same two-digit numbering and activation text as the TMC category list. Here, though,
            // every row is labelled as SIM cards regardless of the good's type.
            AvailableGoodsViewHolder availableGoodsViewHolder = (AvailableGoodsViewHolder) holder;
            GoodsModel goodsModel = (GoodsModel) list.get(position);
            int number = position + 1;

            if (number < 10) {


                availableGoodsViewHolder.numberGood.setText(String.format("0%s", String.valueOf(number)));
            } else {

                availableGoodsViewHolder.numberGood.setText(String.valueOf(number));

            }

            availableGoodsViewHolder.nameGood.setText(goodsModel.getCode());
            if (goodsModel.isActivated()) {
                String activationDate = DateParser.dateFormatWithFlexiblePattern(goodsModel.getDateActivated(), "dd-MM-yyyy");
                availableGoodsViewHolder.activationDate.setText("Активирован: " + activationDate);
            } else {
                availableGoodsViewHolder.activationDate.setText("Не активирован");
            }
            availableGoodsViewHolder.kindGood.setText("Сим-карты");
            // Opens goods management for this good's id, started for result on the hosting
            // Activity.
            availableGoodsViewHolder.generalLayout.setOnClickListener(v -> {

                Intent intent = new Intent(context, GoodsManagementActivity.class);
                intent.putExtra("goodId", goodsModel.getId());
                ((Activity) context).startActivityForResult(intent, 1025);
            });

        } else if (holder instanceof MtaViewHolder) {
            MtaViewHolder mtaViewHolder = (MtaViewHolder) holder;
            SalePointModel salePointModel = (SalePointModel) list.get(position);

            // Shows the same agent name as the chooser row, but the phone field shows the login,
            // and the row opens the agent screen by sale point primary key instead of returning a
            // result.
            User salesAgent = salePointModel.getSalesAgent();
            mtaViewHolder.tvFullName.setText(salesAgent.getName() + " " + salesAgent.getSurName());
            mtaViewHolder.tvPhone.setText(String.valueOf(salesAgent.getLogin()));
            mtaViewHolder.tvId.setText(String.valueOf(salePointModel.getId()));


            mtaViewHolder.generalLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, ViewingMobileAgentActivity.class);
                intent.putExtra("salePointPrimaryKey", salePointModel.getPrimaryKey());
                ((Activity) context).startActivityForResult(intent, 4064);
            });

            // The visit badge shows only when the cached flag is true and the cached key equals
            // this sale point's primary key.
            if (((boolean) new CacheVisit().getVisitStatus(context).first)) {
                if (new CacheVisit().getVisitStatus(context).second.equals(salePointModel.getPrimaryKey())) {
                    mtaViewHolder.visitBadge.setVisibility(View.VISIBLE);
                } else {
                    mtaViewHolder.visitBadge.setVisibility(View.GONE);
                }
            } else {
                mtaViewHolder.visitBadge.setVisibility(View.GONE);
            }

        } else if (holder instanceof RoutesSalePoint) {
            RoutesSalePoint routesSalePoint = (RoutesSalePoint) holder;

            SalePointModel salePointModel = (SalePointModel) list.get(position);

            routesSalePoint.ivForActive.setImageDrawable(salePointModel.getStatus() ==
                    1 ? routesSalePoint.activeBadge : routesSalePoint.notActiveBadge);

            routesSalePoint.txtNameSaller.setText(salePointModel.getName());

            routesSalePoint.txtSalePointAddress.setText(salePointModel.getAddress());

            routesSalePoint.txtTelephone.setText(salePointModel.getPhone());

            routesSalePoint.tvTradePointId.setText(String.valueOf(salePointModel.getId()));
            CacheVisit cacheVisit = new CacheVisit();
            // Here the label also needs the cached visit route to equal routePK, so a visit to the
            // same point on another route leaves it hidden. INVISIBLE, unlike GONE, keeps the
            // label's space in the layout.
            if (((boolean) cacheVisit.getVisitStatus(context).first)) {
                if (Objects.equals(cacheVisit.getVisitStatus(context).second, salePointModel.getPrimaryKey())
                        && cacheVisit.getVisitRoute(context).second.equals(routePK)) {


                    routesSalePoint.textVisit.setVisibility(View.VISIBLE);
                } else {
                    routesSalePoint.textVisit.setVisibility(View.INVISIBLE);
                }
            } else {
                routesSalePoint.textVisit.setVisibility(View.INVISIBLE);
            }


            if (salePointModel.getLastVisit() != null && salePointModel.getLastVisit().getDateFinish() != null) {
                SimpleDateFormat sdfs = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
                routesSalePoint.txtlastVisit.setText(sdfs.format(salePointModel.getLastVisit().getDateFinish()));
            }

            //Не показывать параметры tv и ll
            routesSalePoint.ll_params_more.setVisibility(View.GONE);


            // Besides the model and flag, passes routePK and starts the screen for result on the
            // hosting Activity.
            routesSalePoint.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(context, ViewingTradePoint.class);
                intent.putExtra("sale_point_from_supervisor", salePointModel);
                intent.putExtra("messageFromSupervisor", 1);
                intent.putExtra("routePk", routePK);
                ((Activity) context).startActivityForResult(intent, 40633);
            });
        } else if (holder instanceof SellerByPointHolder) {
            SellerByPointHolder sellerHolder = (SellerByPointHolder) holder;
            SellerModel sellerModel = (SellerModel) list.get(position);
            // The seller's name is shown surname first.
            sellerHolder.sellerName.setText(sellerModel.getSurName() + " " + sellerModel.getName());
            sellerHolder.sellerPhone.setText(sellerModel.getPersonalPhone());

            sellerHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, AboutSeller.class);
                // Copies every extra from the hosting activity's intent before adding the seller,
                // so AboutSeller receives whatever the current screen was opened with.
                intent.putExtras(((Activity) context).getIntent());
                intent.putExtra("seller", sellerModel);
                context.startActivity(intent);
            });
        }
    }

    private void error(Throwable throwable) {

    }


    /**
     * Records only successful responses, and only the id of the first file in the response list,
     * so each upload adds at most one id.
     */
    private void responseUpload(ResponseModel<List<FilesModel>> listResponseModel) {
        if (listResponseModel.isSuccess()) {
            //Записываем id
            filesID.add(listResponseModel.getResponse().get(0).getId());
        }
    }

    /**
     * Only logs; String.valueOf turns a null message into "null". The image path stays in
     * uploadedPaths, so a failed image is not retried on rebind.
     */
    private void errorUpload(Throwable throwable) {
        Log.e("ERROR", String.valueOf(throwable.getMessage()));
    }

    /**
     * Row delete buttons in the shipping list do nothing while this is null.
     */
    public ShippingView getShippingView() {
        return shippingView;
    }

    public void setShippingView(ShippingView shippingView) {
        this.shippingView = shippingView;
    }

    public ScanView getScanView() {
        return scanView;
    }

    /**
     * Row delete buttons in the charge list do nothing until this is set.
     */
    public void setScanView(ScanView scanView) {
        this.scanView = scanView;
    }

    /**
     * Returns the live list the uploads append to, so ids that arrive after the call still appear
     * in it.
     */
    public List<Long> getFilesID() {
        return filesID;
    }

    /**
     * Returns the backing list itself; changes made through it need a notify call to reach the
     * screen.
     */
    public List<T> getList() {
        return this.list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the live selection list that the checkbox listeners modify.
     */
    public List<GoodsOperationModel> getListGoodsModel() {
        return listGoodsModel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Holds the last task row clicked, for matching the row after the viewer returns.
     */
    public int getPositionItem() {
        return positionItem;
    }

    public void setPositionItem(int positionItem) {
        this.positionItem = positionItem;
    }



    /**
     * Must be set before RoutesSalePoint rows bind; while it is null the visit route comparison
     * never matches, so no visit label shows.
     */
    public void setRoutePK(String routePK) {
        this.routePK = routePK;
    }


}
