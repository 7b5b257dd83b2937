/*
 * Adapts the seller screen to GeneralCreateTaskPresenter, passing the same view for both of that
 * presenter's view arguments. Each method forwards one step of task creation, and onDestroy closes
 * the helper.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller;

import android.app.Activity;
import android.content.Context;

import ru.solvanor.dist_android.GeneralCreateTaskPresenter;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;

public class AboutSellerPersenter {

    GeneralCreateTaskPresenter createTaskPresenter;
    Context context;

    public AboutSellerPersenter(Context context, AboutSellerView aboutSellerView){
        this.context = context;
        createTaskPresenter = new GeneralCreateTaskPresenter(context,aboutSellerView,aboutSellerView);
    }

    public void dialogDataPicker() {
        // The cast requires the constructor's context to be an Activity; AboutSeller meets this by
        // passing itself.
        createTaskPresenter.dialogDatePicker((Activity) context);
    }

    public void createNewTask(CreateTasksModel createTasksModel){
        createTaskPresenter.createNewTask(createTasksModel);
    }

    void getLocation(){
        createTaskPresenter.getLocation();
    }

    void onDestroy(){
        createTaskPresenter.close();
    }
}
