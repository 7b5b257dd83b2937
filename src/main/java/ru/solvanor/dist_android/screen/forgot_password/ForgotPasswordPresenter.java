/*
 * Holds the validation and network logic behind ForgotPasswordView. checkIsEmpty turns the login
 * text into an enabled or disabled button. sendLogin either reports a missing input or posts the
 * login and identifier through the login API. The request runs through AsyncTransforme, and its
 * outcome reaches responsePass or error, each of which reports back to the view as text.
 */
package ru.solvanor.dist_android.screen.forgot_password;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordRemote;

class ForgotPasswordPresenter {
  private ForgotPasswordView forgotPasswordView;

  ForgotPasswordPresenter (ForgotPasswordView forgotPasswordView) {
    this.forgotPasswordView = forgotPasswordView;
  }

  void checkIsEmpty(String name) {
    // Only an exact empty string disables the button, so a single space counts as input. name must
    // be non-null, and it always is when it comes from the activity.
    if (!name.equals("")) {
      forgotPasswordView.changeBgActive();
    } else {
      forgotPasswordView.changeBgNotActive();
    }
  }

  /**
   * Sends only when the phone is non-empty and the imei non-null. If both are missing, only "phone"
   * is reported. The loader shows on subscribe and hides on completion or error.
   */
  public void sendLogin(String phone, String imei) {
    if (phone != null && !phone.equals("") && imei != null) {
      App.getLogInApi()
        .sendLogintoChange(new ChangePasswordRemote(phone, imei))
        .compose(new AsyncTransforme<>())
        .doOnSubscribe(disposable -> forgotPasswordView.showLoading())
        .doOnComplete(() -> forgotPasswordView.hideLoading())
        .doOnError(throwable -> forgotPasswordView.hideLoading())
        .subscribe(
          this::responsePass,
          this::error
        );

      //если все же не заполнено
    } else if (phone == null || phone.equals("")) {
      forgotPasswordView.checkError("phone");
    } else {
      forgotPasswordView.checkError("imei");
    }
  }

  private void responsePass(ResponseModel r) {
    // A response counts as success only when the flag is set and a body is present. Otherwise the
    // server's message is shown, which needs getError to be non-null.
    if (r.isSuccess() && r.getResponse() != null) {
      forgotPasswordView.successChange("Отправлено");
    } else {
      forgotPasswordView.errorResponse(r.getError().getMessage());
    }
  }
  private void error(Throwable throwable) {
    // Any transport or parsing failure shows the same fixed text, and the throwable's details are
    // not passed on.
    forgotPasswordView.errorResponse("Проблемы с сервером");
  }


}
