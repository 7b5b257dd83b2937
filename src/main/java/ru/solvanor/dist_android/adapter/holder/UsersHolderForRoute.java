/*
 * Holds the views of one user row in a route list: name, route and completion texts plus an image
 * for a more menu. The constructor binds all four by id with ButterKnife, using ids distinct from
 * those of UsersHolder.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка пользователей
public class UsersHolderForRoute extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_user_route_fragment_list_supervisor_name)
    public TextView userName;
    @BindView(R.id.tv_user_route_fragment_list_supervisor_route)
    public TextView route;
    @BindView(R.id.tv_user_route_fragment_list_supervisor_complete_graphic)
    public TextView completeGraphic;
    @BindView(R.id.iv_user_route_fragment_list_supervisor_menu_more)
    public ImageView moreMenu;

    public UsersHolderForRoute(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
