package ru.solvanor.dist_android.screen.monobrand.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.TasksModelDB;

/**
 * Presenter for the monobrand main screen. It runs API calls through AsyncTransforme and passes
 * results, loading state and error messages to MainMonobrandView.
 */
public class MainMonobrandPresenter {

    /**
     * Filled by ButterKnife.bind in the constructor. Every Throwable from any request is shown
     * with this one message.
     */
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    private Context context;
    private MainMonobrandView mainMonobrandView;
    private CompositeDisposable mDisposable;
    /**
     * Kept out of mDisposable, which every stop clears: a password change is cancelled only when
     * the screen is destroyed.
     */
    private Disposable passwordChange;

    MainMonobrandPresenter(Context context, MainMonobrandView mainMonobrandView) {
        this.context = context;
        this.mainMonobrandView = mainMonobrandView;
        mDisposable = new CompositeDisposable();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        ButterKnife.bind(this, (Activity) context);
    }

    /**
     * <p>Запрос на изменение пароля</p>
     *
     * @param userId      id юзера
     * @param oldPassword старый пароль
     * @param newPassword новый пароль
     */
    void chengingPassword(long userId, String oldPassword, String newPassword) {
        ChangePasswordModel model = new ChangePasswordModel(oldPassword, newPassword);

        // showLoading runs on subscribe and hideLoading on success or error. The result goes to
        // responseChanged, and any Throwable goes to error.
        passwordChange = App
                .getUserApi()
                .changePassword(userId, model)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mainMonobrandView.showLoading())
                .doOnTerminate(mainMonobrandView::hideLoading)
                .subscribe(this::responseChanged, this::error);
    }

    /***
     * ответ на изменение пароля
     * @param model модель ответа
     */
    private void responseChanged(ResponseModel model) {
        // On failure, getError() is read for the message, so a failed response is expected to
        // carry one.
        if (model.isSuccess())
            mainMonobrandView.passwordIsChanged();
        else
            mainMonobrandView.errorResponse(model.getError().getMessage());
    }

    /**
     * <p>Получение всех задач доступных пользователю на сегодня и возвращение их с основного потока</p>
     */
    void getTask() {
        List<GsonObjectFilter> list = new ArrayList<>();
        // Selects tasks whose responsible.id is the current user and whose status is "1". The
        // filters go to the API as a JSON array string.
        list.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(TokenUser.getToken(context).getUser().getId())));
        list.add(new GsonObjectFilter("status", "=", "1"));
        Gson gsonBuilder = new GsonBuilder().disableHtmlEscaping().create();

        // Offset 0 and limit 10000 fetch everything in one page, sorted by id from highest to
        // lowest.
        mDisposable.add(App.getTasksApi().getTasks(0, 10000, gsonBuilder.toJson(list), "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mainMonobrandView.showLoading())
                .doOnTerminate(mainMonobrandView::hideLoading)
                .subscribe(this::responseActiveTasks, this::error));
    }

    /**
     * <p>Обработка ответа с задачами, для дальнейшего вывода всех активных задач доступных пользователю в основном потоке </p>
     *
     * @param responseModel модель ответа
     */
    private void responseActiveTasks(ResponseModel<ResponseModelList<TasksModel>> responseModel) {
        // A success with a null body is handled like a failure, so the message comes from
        // getError().
        if (responseModel.isSuccess() && responseModel.getResponse() != null) {
            // Stored in place of the earlier ones, as the download stores them, so that a task row
            // finds its task by pk.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                r.where(TasksModelDB.class).findAll().deleteAllFromRealm();
                for (TasksModel model : responseModel.getResponse().getItems())
                    model.setPk(new TasksModelDB().convertToDB(r, model, false).getPrimeryKeyId());
            });
            realm.close();
            mainMonobrandView.getCurrentTasksForToday(responseModel.getResponse().getItems());
        } else
            mainMonobrandView.errorResponse(responseModel.getError().getMessage());
    }

    /**
     * <p>Получаем список торговых точек, закрепленных за монобрендом</p>
     *
     * @param monobrandId ид пользователя монобренда
     */
    void getSalePoint(int monobrandId) {
        // doOnTerminate hides loading after both success and error.
        mDisposable.add(App.getMonobrandApi().getSalePointMonobrand(monobrandId)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mainMonobrandView.showLoading())
                .doOnTerminate(mainMonobrandView::hideLoading)
                .subscribe(this::responseSalePoint, this::error));
    }

    /***
     * <p>Возвращение ответа с торговыми точками для дальнейшего вывода в мейне</p>
     * @param responseModel модель ответа
     */
    private void responseSalePoint(ResponseModel<List<SalePointModel>> responseModel) {
        if (responseModel.isSuccess() && responseModel.getResponse() != null) {
            // An empty list is reported as an error, so the view's getSalePoint only ever receives
            // a non-empty list.
            if (!responseModel.getResponse().isEmpty())
                mainMonobrandView.getSalePoint(responseModel.getResponse());
            else
                mainMonobrandView.errorResponse("За вами не закреплены тт");
        } else mainMonobrandView.errorResponse(responseModel.getError().getMessage());
    }

    /**
     * Передача ошибки на вью для вывода при ошибке работы с сетью или неизвестной ошибке
     */
    private void error(Throwable throwable) {
        // The Throwable is not inspected, so timeouts, HTTP and parse failures all show the same
        // text.
        mainMonobrandView.errorResponse(problems_with_internet);
    }

    /**
     * <p>Создание диалогового окна для выбора торговой точки и возврат во вью ид выбранной тт</p>
     *
     * @param selectId    id тт, которая выбрана изначально
     * @param salePointsM список торговых точек которые нужно отобразить
     */
    void showChangeSP(long selectId, List<SalePointModel> salePointsM) {
        // The radio adapter takes SimpleModel, so each sale point is converted to id, name and
        // note.
        List<SimpleModel> simpleModels = new ArrayList<>();
        for (SalePointModel salePoint : salePointsM) {
            simpleModels.add(new SalePointModel().addNewSimpleModel(salePoint.getId(), salePoint.getName(), salePoint.getNote()));
        }

        View view1 = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view1);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        RecyclerView recyclerView = view1.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        AdapterRadioDialog adapterRadio = new AdapterRadioDialog(simpleModels, context);
        // Preselects the row whose id equals selectId.
        adapterRadio.setIdSelect(selectId);
        recyclerView.setAdapter(adapterRadio);

        view1.findViewById(R.id.select_btn_radio_group).setOnClickListener(l -> {
            // The selected id is cast from long to int before it goes to the view.
            mainMonobrandView.returnGetSalePointId((int) adapterRadio.getSelectedPoints().getId());
            alertDialog.dismiss();
        });

        view1.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(l -> {
            alertDialog.dismiss();
        });
    }

    public void dialogChangePassword(Activity activity) {
        View view = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_change_password_view, (ViewGroup) activity.findViewById(R.id.dialog_change_password_view));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        //old password
        final EditText oldPassword = view.findViewById(R.id.et_dialog_change_password_view_old_password);
        //new password
        final EditText newPassword = view.findViewById(R.id.et_dialog_change_password_view_new_password);
        //new password retry
        final EditText newPasswordRetry = view.findViewById(R.id.et_dialog_change_password_view_new_password_repeat);

        TextView btn_change = view.findViewById(R.id.btn_dialog_change_password_view);
        // Validation runs on every click, and the dialog closes only when every rule passes.
        btn_change.setOnClickListener(click -> validPassword(oldPassword, newPassword, newPasswordRetry, alertDialog));

        alertDialog.show();
    }

    /**
     * <p>Валидация заполнения полей при изменении пароля</p>
     *
     * @param oldPasswordE      поле ввода старого пароля
     * @param newPasswordE      поле ввода нового пароля
     * @param newPasswordRetryE повторный ввод нового пароля
     * @param alertDialog       диалоговое окно
     */
    private void validPassword(EditText oldPasswordE, EditText newPasswordE, EditText newPasswordRetryE, AlertDialog alertDialog) {
        // All three inputs are trimmed, so leading and trailing spaces never count toward the
        // rules or the length.
        String oldPassword = oldPasswordE.getText().toString().trim();
        String newPassword = newPasswordE.getText().toString().trim();
        String newPasswordRetry = newPasswordRetryE.getText().toString().trim();

        // The two new-password entries are compared after trimming, so "Abc1!x " and "Abc1!x"
        // match.
        if (Objects.equals(newPassword, newPasswordRetry)) {
            //Проверка содержат ли по одному символу в строке
            String patternChar = ".*[" + Pattern.quote("!@#$%^&*()_+=-/?.>,<;:'}{[]|") + "].*";
            String patternDigit = ".*[" + Pattern.quote("1234567890") + "].*";
            // Only the ASCII capitals A–Z count; lowercase and non-Latin capitals do not satisfy
            // this rule.
            String patternLatchLetter = ".*[" + Pattern.quote("QWERTYUIOPASDFGHJKLZXCVBNM") + "].*";

            // Rules are checked in this order and only the first failure is shown. For example,
            // "abc" is reported as missing a special character, not as too short.
            if (!newPassword.matches(patternChar)) {
                Toast.makeText(context, "Пароль должен содержать минимум один спец символ", Toast.LENGTH_SHORT).show();
            } else if (!newPassword.matches(patternDigit)) {
                Toast.makeText(context, "Пароль должен содержать минимум одну цифру", Toast.LENGTH_SHORT).show();
            } else if (newPassword.length() < 6) {
                Toast.makeText(context, "Пароль должен содержать минимум 6 символов", Toast.LENGTH_SHORT).show();
            } else if (!newPassword.matches(patternLatchLetter)) {
                Toast.makeText(context, "Пароль должен содержать минимум одну заглавную букву", Toast.LENGTH_SHORT).show();
            } else {
                // newPasswordRetry equals newPassword at this point, so passing either gives the
                // same value.
                mainMonobrandView.changePassword(oldPassword, newPasswordRetry);
                alertDialog.dismiss();
            }
        } else {
            Toast.makeText(context, "Пароли не совпадают!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the subscriptions held in mDisposable, and a running password change once the
     * activity is destroyed. clear() keeps the container usable for new ones.
     */
    void OnDestroy() {
        mDisposable.clear();
        if (passwordChange != null && ((Activity) context).isDestroyed())
            passwordChange.dispose();
    }
}
