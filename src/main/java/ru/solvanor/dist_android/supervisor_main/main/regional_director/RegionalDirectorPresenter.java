/*
 * Backs the regional director screen: it reads supervisors from the local Realm store, wipes and
 * refills that store from the server, and checks and sends password changes, reporting each
 * outcome to a RegionalDirectorView. The constructor opens a default Realm instance that the
 * presenter keeps for all its queries and transactions. A refill starts with uploadDates, which
 * clears local data and asks the view for the download dialog. Then downloadSuper, getAgents and
 * getSalePointByRegionalDirector each fetch one list through AsyncTransforme and write it to Realm
 * before calling the matching view callback. Failed network calls go to error, which shows the
 * throwable's message.
 */
package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.UserDB;

class RegionalDirectorPresenter {
    private RegionalDirectorView regionalDirectorView;

    /**
     * Shared by the synchronous read in getSupers and by the write transactions in the download
     * callbacks.
     */
    private Realm realm;


    RegionalDirectorPresenter(RegionalDirectorView regionalDirectorView) {
        this.regionalDirectorView = regionalDirectorView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only users whose first role is exactly "Supervisor" are kept, and users with no roles are
     * skipped. If Realm holds no users at all, the result is a failure with "List is empty". If
     * users exist but none is a supervisor, the result is still a success carrying an empty list.
     */
    void getSupers() {
        RealmResults<UserDB> supers = realm.where(UserDB.class).findAll();
        ResponseModel<List<User>> response = new ResponseModel<>();
        if (supers.size() != 0) {
            List<User> supersList = new ArrayList<>();
            for (UserDB user : supers) {
                if (user.getRoles().size() != 0)
                    if (Objects.equals(user.getRoles().get(0), "Supervisor")) {
                        supersList.add(new UserDB().convertToUserModel(user));
                    }
            }
            response.setSuccess(true);
            response.setError(null);
            response.setResponse(supersList);
        } else {
            response.setResponse(null);
            response.setSuccess(false);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("List is empty");
            response.setError(errorBody);

        }
        responseSuper(response);

    }

    /**
     * The failure branch relies on the error body that getSupers always sets in its else branch.
     */
    private void responseSuper(ResponseModel<List<User>> response) {
        if (response.isSuccess()) {
            regionalDirectorView.resultSupers(response.getResponse());
        } else {
            regionalDirectorView.errorResponse(response.getError().getMessage());
        }
    }


    /**
     * All users except the one with the given id, and every sale point, are deleted in a single
     * transaction, so both deletions commit together or not at all. The download dialog is shown
     * only after the commit.
     */
    void uploadDates(long id) {
        RealmResults<UserDB> allUsers = realm.where(UserDB.class).notEqualTo("id", id).findAll();
        RealmResults<SalePointDB> salePoints = realm.where(SalePointDB.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                allUsers.deleteAllFromRealm();
                salePoints.deleteAllFromRealm();
            }
        });
        regionalDirectorView.showDownloadProgressDialog();
    }

    void downloadSuper(long id) {
        App.getUserApi().getSupersByRegionalDirector(id)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseSupers, this::error);

    }

    /**
     * Writes only when the call succeeded and returned a non-null, non-empty list. Otherwise it
     * shows the server's error message, or the fixed "list is empty" text when there is no error
     * body. A successful but empty response therefore also ends up here as an error.
     */
    private void responseSupers(ResponseModel<List<User>> response) {
        if (response.isSuccess() && response.getResponse() != null && response.getResponse().size() != 0) {
            writeSuperInDb(response.getResponse());
        } else {
            regionalDirectorView.errorResponse(response.getError() != null ? response.getError().getMessage() : "Список пуст");
        }
    }

    /**
     * Each user's roles are replaced by the single role "Supervisor", which is the value getSupers
     * filters on. Every user is stored in its own transaction, so a failure part way leaves the
     * earlier users written. The view is told only after the loop ends.
     */
    private void writeSuperInDb(List<User> response) {
        for (User user : response) {
            List<String> roles = new ArrayList<>();
            roles.add("Supervisor");
            user.setRoles(roles);
            realm.executeTransaction(realm1 -> new UserDB().convertToUserDB(realm1, user));
        }
        regionalDirectorView.resultDownloadSuper(response);
    }

    private void error(Throwable error) {
        regionalDirectorView.errorResponse(error.getMessage());
    }

    void getAgents(long regionalDirectorId) {
        App.getUserApi().getAgentsByRegionalDirector(regionalDirectorId)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseDownloadAgent, this::error);
    }

    private void responseDownloadAgent(ResponseModel<List<User>> response) {
        if (response.isSuccess() && response.getResponse() != null && response.getResponse().size() != 0) {
            writeAgentInDb(response.getResponse());
        } else {
            regionalDirectorView.errorResponse(response.getError() != null ? response.getError().getMessage() : "Список пуст");
        }
    }

    /**
     * Roles become just "Agent", so getSupers does not list these rows. Storage goes through
     * convertAgents, with one transaction per user.
     */
    private void writeAgentInDb(List<User> users) {
        for (User user : users) {
            List<String> roles = new ArrayList<>();
            roles.add("Agent");
            user.setRoles(roles);
            realm.executeTransaction(realm -> new UserDB().convertAgents(realm, user));

        }
        regionalDirectorView.resultDownloadAgent(users);

    }

    void getSalePointByRegionalDirector(long regionalDirector) {
        App.getUserApi().getSalePointsByRegionalDirector(regionalDirector)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseDownloadSalePoints, this::error);


    }

    /**
     * Unlike the user callbacks, this writes whatever list a successful response carries, without
     * checking for null or empty.
     */
    private void responseDownloadSalePoints(ResponseModel<List<SalePointModel>> response) {
        if (response.isSuccess()) {
            writeSalePointInDb(response.getResponse());
        } else {
            regionalDirectorView.errorResponse(response.getError().getMessage());
        }
    }

    private void writeSalePointInDb(List<SalePointModel> models) {
        for (SalePointModel model : models) {
            realm.executeTransaction(realm1 -> new SalePointDB().createSalePointToDB(model, realm1));
        }
        regionalDirectorView.resultDownloadSalePoints(models);
    }


    void showInternetСonnectionAvailableDialog() {
        regionalDirectorView.showInternetСonnectionAvailableDialog();
    }

    void dialogChangePassword() {
        regionalDirectorView.showPasswordChangePassword();
    }

    void initView() {
        regionalDirectorView.iniView();
    }
    /**
     * The new password is checked in a fixed order, and the first failing rule is reported through
     * showInfo with the error flag set. The order is: both new entries equal, one special symbol,
     * one digit, length at least 5, one Latin capital letter, then length at least 6. For example,
     * "Abc1!" passes the first four checks and stops at the last. Only a password that passes
     * every check is sent, together with the old one.
     */
    public void changePassword(String oldPassword, String newPassword, String newPasswordConfirm, long userId) {
        if (Objects.equals(newPassword, newPasswordConfirm)) {
            String specialSymbols = "!@#$%^&*()_+=-/?.>,<;:'}{[]|";
            String number = "1234567890";
            String LATIN_UPPER = "QWERTYUIOPASDFGHJKLZXCVBNM";
            // Pattern.quote keeps symbols such as ] and ^ from acting as regex syntax inside the
            // character class. The surrounding .* parts are needed because matches must cover the
            // whole string.
            String chars = Pattern.quote(specialSymbols);
            String regular = ".*[" + chars + "].*";
            //проверка на спец символы
            if (!newPassword.matches(regular)) {
                regionalDirectorView.showInfo("Пароль должен содержать минимум один спец символ", true);
            } else {
                //проверка на наличие цифр
                chars = Pattern.quote(number);
                regular = ".*[" + chars + "].*";
                if (!newPassword.matches(regular)) {
                    regionalDirectorView.showInfo("Пароль должен содержать минимум одну цифру", true);

                } else {
                    //проверка на длину не меньше 5
                    if (newPassword.length() < 5) {
                        regionalDirectorView.showInfo("Пароль должен содержать минимум 6 символов", true);

                    } else {
                        //проверка на наличие хотя бы одной заглавной буквы
                        String string = newPassword;
                        chars = Pattern.quote(LATIN_UPPER);
                        regular = ".*[" + chars + "].*";
                        if (!string.matches(regular)) {
                            regionalDirectorView.showInfo("Пароль должен содержать минимум одну заглавную букву", true);
                        } else {
                            if (newPassword.length() < 6) {
                                regionalDirectorView.showInfo("Пароль должен содержать минимум 6 символов", true);
                            } else {
                                ChangePasswordModel changePasswordModel = new ChangePasswordModel(oldPassword, newPassword);
                                // The loader shows on subscribe and hides on completion or error. Failures
                                // go to error(), which shows the throwable's message.
                                App.getUserApi().changePassword(userId, changePasswordModel)
                                        .compose(new AsyncTransforme<>())
                                        .doOnSubscribe(o -> regionalDirectorView.showLoading())
                                        .doOnComplete(() -> regionalDirectorView.hideLoading())
                                        .doOnError(throwable -> regionalDirectorView.hideLoading())
                                        .subscribe(this::responseChanged, this::error);
                            }
                        }
                    }
                }
            }
        } else {
            regionalDirectorView.showInfo("Пароли не совпадают!", true);
        }
    }

    private void responseChanged(ResponseModel response) {
        if (response.isSuccess()) {
            regionalDirectorView.passwordHasChanged();
        } else {
            regionalDirectorView.errorResponse(response.getError().getMessage());
        }


    }

    void downloadHasFinished() {
        regionalDirectorView.downloadHasFinished();

    }
}
