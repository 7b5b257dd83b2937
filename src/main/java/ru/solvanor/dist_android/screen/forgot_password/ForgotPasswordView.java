package ru.solvanor.dist_android.screen.forgot_password;

import ru.solvanor.dist_android.entity.LoadingView;

/**
 * Contract the presenter uses to drive the forgot-password screen. Loading show and hide come from
 * LoadingView.
 */
public interface ForgotPasswordView extends LoadingView {
  void successChange(String s);
  void errorResponse(String message);
  void changeBgActive();
  void changeBgNotActive();
  /**
   * Receives "phone" or "imei", naming the input that was missing.
   */
  void checkError(String message);
}
