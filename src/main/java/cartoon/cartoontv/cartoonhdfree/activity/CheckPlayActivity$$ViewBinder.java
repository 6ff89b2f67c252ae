/*
 * Binds CheckPlayActivity's player container. bind requires R.id.player_container in source and
 * casts it to JwplayerFrameLayout, which loadVideo later adds the player to; unbind sets the field
 * back to null.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.view.View;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.view.JwplayerFrameLayout;

public class CheckPlayActivity$$ViewBinder<T extends CheckPlayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.player_container, "field 'mPlayerContainer'");
        target.mPlayerContainer = (JwplayerFrameLayout) finder.castView(view, R.id.player_container, "field 'mPlayerContainer'");
    }

    @Override public void unbind(T target) {
        target.mPlayerContainer = null;
    }
}
