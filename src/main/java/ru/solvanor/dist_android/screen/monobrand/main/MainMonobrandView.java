package ru.solvanor.dist_android.screen.monobrand.main;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

/**
 * Callbacks from MainMonobrandPresenter. showLoading, hideLoading and errorResponse come from
 * LoadingView, and errorResponse also receives the "no sale points" case.
 */
interface MainMonobrandView extends LoadingView {
    /**
     * Возвращение ид торговой точки, выбранной пользователем
     *
     * @param salePointId ид тт
     */
    void returnGetSalePointId(int salePointId);

    /**
     * <p>Вывод текущих задач на сегодня</p>
     *
     * @param tasks список задач
     */
    void getCurrentTasksForToday(List<TasksModel> tasks);

    /**
     * <p>Получение списка торговых точек, закрепленных за монобрендом</p>
     *
     * @param salePoints список торговых точек
     */
    void getSalePoint(List<SalePointModel> salePoints);

    /***
     * Запрос на изменение пароля выполнен успешно
     */
    void passwordIsChanged();

    /***
     * Изменение пароля
     * @param oldPassword старый пароль
     * @param newPassword новый пароль
     */
    void changePassword(String oldPassword, String newPassword);
}
