/*
 * When the view is created, reads the QR entry for one event and component from the default Realm
 * and fills the image and code text from it, or shows a not-found text if no entry is stored. The
 * event and component ids come from the Builder. They are also returned from willSaveVariables
 * with setters that write restored values back. Injection goes through the landing fragment's
 * static subcomponent, which must already exist when this fragment sets up.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * QR component of an event: shows the QR image and code stored with the event for this component,
 * titled with the component's name.
 */
public class QrToolbarFragment extends SimpleToolbarFragment {

    @Inject
    protected CarbonTelemetryListener telemetry;
    @BindView(R2.id.imageQr)
    protected ImageView imageQr;
    @BindView(R2.id.textQrCode)
    protected TextView textQrCode;

    private long eventId;
    private long componentId;

    @Override
    protected void initDagger() {
        super.initDagger();
        // Relies on EventLandingFragment having created its subcomponent; this fragment takes no
        // subcomponent argument of its own.
        EventLandingFragment.getEventLandingSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_qr_toolbar;
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.qr_title);
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // The back arrow acts like a back press on the activity.
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Realm stays open only for this lookup, and the QR fields are read into the views
        // inside the block while the managed QrItem is still valid.
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
            // A missing component leaves the fixed QR title from initToolbarTitle in place.
            if (component != null) {
                setToolbarTitle(component.getName());
            }
            // Takes the first row that matches both ids; when several match, Realm's query order
            // decides which one comes first.
            QrItem qrItem = realm.where(QrItem.class)
                    .equalTo("eventId", eventId)
                    .equalTo("componentId", componentId)
                    .findFirst();
            if (qrItem != null) {
                textQrCode.setText(qrItem.getCode());
                imageQr.setImageBitmap(EventHelper.stringToBitmap(qrItem.getQrImage()));
                onContentState();
            } else {
                textQrCode.setText(R.string.qr_not_found);
                onContentState();
            }
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Each holder pairs the current value with a setter that writes a restored value back; the
        // cast to Long matches the boxed long stored here.
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (Long) object;
            }
        }));
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                componentId = (Long) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Both ids default to 0 when not set.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, QrToolbarFragment> {

        private long eventId;
        private long componentId;

        @Override
        protected Class<QrToolbarFragment> initClass() {
            return QrToolbarFragment.class;
        }

        @Override
        public QrToolbarFragment build() {
            QrToolbarFragment fragment = super.build();
            fragment.eventId = eventId;
            fragment.componentId = componentId;
            return fragment;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }
    }
}
