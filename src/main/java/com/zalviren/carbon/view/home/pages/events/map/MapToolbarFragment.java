/*
 * Shows an event component's maps in a WebView page loaded from a bundled HTML asset, with a
 * toolbar spinner to switch between maps. When the page finishes loading, the presenter loads the
 * component, which sets the toolbar title, and then hands back the map list that fills the
 * spinner. Choosing a spinner entry calls JavaScript functions on the page to draw the map image,
 * add each region's GeoJSON outline and select a pending region if there is one. When the page
 * reports a tapped region through the bridge object named android, a region that has links opens a
 * child list fragment. The pending map and region ids are used once, and they are saved across
 * state restores together with the component id, event id and timezone.
 */
package com.zalviren.carbon.view.home.pages.events.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapToolbarFragment extends BaseToolbarFragment<MapToolbarView, MapToolbarPresenter> implements MapToolbarView {
    /**
     * This page is loaded into the WebView, and its onPageFinished callback starts the data load,
     * so the map list only arrives after the page exists to draw on.
     */
    protected static final String HTML_LOCATION = "file:///android_asset/leaflet_template.html";
    @Inject
    protected MapToolbarPresenter presenter;
    @Inject
    protected CarbonTelemetryListener telemetry;
    @BindView(R.id.page_state_events_map)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.spinner_map_list)
    protected Spinner spinnerMap;
    @BindView(R.id.web_view_map)
    protected WebView webView;

    /**
     * Created lazily from the event landing subcomponent by getMapSubComponent. The same instance
     * is passed on to the child list fragment when a region with links is tapped.
     */
    private MapSubComponent mapSubComponent;

    private ArrayAdapter<String> spinnerMapAdapter;

    private long componentId, eventId;
    /**
     * A value of -1 means no pending selection. A value above -1 is applied once by
     * selectMapManually and then reset to -1.
     */
    private long selectedMapId = -1;
    private long selectedRegionId = -1;
    private String timezone;
    private Component component;
    /**
     * Kept in the same order as spinnerMapAdapter's names, so spinner position i always refers to
     * mapList.get(i).
     */
    private final ArrayList<Map> mapList = new ArrayList<>();
    private EventLandingSubComponent eventLandingSubComponent;

    /**
     * Prefers the subcomponent supplied through the Builder and falls back to
     * EventLandingFragment's static accessor only when none was set.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    private MapSubComponent getMapSubComponent() {
        if (mapSubComponent == null) {
            mapSubComponent = getEventLandingSubComponent().createMapSubComponent(new MapModule());
        }
        return mapSubComponent;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_map_toolbar;
    }

    @Override
    protected String initToolbarTitle() {
        return "";
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the accessibility description for the back button as a side effect before it
        // returns the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected MapToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        // The superclass setup runs first. The injection then fills presenter and telemetry, which
        // initPresenter returns and onMapSelected uses.
        super.initDagger();
        getMapSubComponent().inject(this);
    }

    @Override
    protected MapToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void loadMapList(ArrayList<Map> maps) {
        mapList.clear();
        mapList.addAll(maps);
        spinnerMapAdapter.clear();
        if (ListUtils.isNotEmpty(mapList)) {
            for (int i = 0, mapListSize = mapList.size(); i < mapListSize; i++) {
                Map map = mapList.get(i);

                spinnerMapAdapter.add(map.getName());
            }
        }

        selectMapManually(selectedMapId);
    }

    /**
     * Looks up the map by index using a probe Map that carries only the id, so a match depends on
     * how Map compares instances. For example, with id 7 and list ids [3, 7], the spinner moves to
     * position 1.
     */
    private void selectMapManually(long selectedMapId) {
        if (selectedMapId > -1) {
            // The pending id is cleared before the lookup, so it is dropped even when no map
            // matches and a later reload will not force the selection again.
            this.selectedMapId = -1;
            Map tempMap = new Map();
            tempMap.setId(selectedMapId);
            final int selectedMapIndex = ListUtils.indexOf(mapList, tempMap);
            if (selectedMapIndex != -1) {
                spinnerMap.setSelection(selectedMapIndex);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The selector must exist before the WebView starts loading, because the page-finished
        // callback leads to loadMapList, which writes into spinnerMapAdapter.
        setupMapSelector();
        setupWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the WebView after the superclass has handled the view teardown.
        destroyWebView();
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retrying repeats the same load that onPageFinished starts.
        presenter.executeMapComponent(componentId);
    }

    private void setupMapSelector() {
        // The adapter holds only the map names; the Map objects themselves stay in mapList at
        // matching positions.
        spinnerMapAdapter = new ArrayAdapter<>(getBaseActivity(), R.layout.item_map_spinner, android.R.id.text1);
        spinnerMap.setAdapter(spinnerMapAdapter);

        spinnerMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug(TAG, "onItemSelected() called with: parent = [" + parent + "], view = [" + view + "], position = [" + position + "], id = [" + id + "]");
                // The spinner position indexes mapList directly, based on the alignment that
                // loadMapList keeps.
                Map map = mapList.get(position);

                onMapSelected(map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.debug(TAG, "onNothingSelected() called with: parent = [" + parent + "]");
            }
        });
    }

    /**
     * Scripts are issued in a fixed order: the base map first, then the region shapes for this
     * map, then the pending region selection, so the region is sent after its shape.
     */
    private void onMapSelected(Map map) {
        telemetry.trackMapView(map);
        loadMapIntoWebView(map);
        addRegionsToMap(map.getId(), map.getRegions());
        focusOnRegionManually(selectedRegionId);
    }

    private void setupWebView() {
        // JavaScript must be enabled for the evaluateJavascript calls and for the page to reach
        // the android bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Exposes JsInterface to the page as the global object android, which the page uses to
        // call regionSelected with a region id.
        webView.addJavascriptInterface(new JsInterface(getBaseActivity()), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                Logger.debug(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                if (presenter != null) {
                    presenter.executeMapComponent(componentId);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });

        loadWebView();
    }

    private void loadWebView() {
        String url = HTML_LOCATION;
        webView.loadUrl(url);
    }

    private void loadMapIntoWebView(final Map map) {
        // Width and height are turned into strings and quoted. For example, a picture URL u with
        // size 800 by 600 produces setupMapWithBounds('u','800','600').
        runJavascriptFunction("setupMapWithBounds", DoubleQuoted(map.getPictureUrl()), DoubleQuoted(map.getWidth() + ""), DoubleQuoted(map.getHeight() + ""));
    }

    /**
     * Only MapRegion entries whose map id equals the shown map are drawn. A region with no entry
     * for this map is skipped, and a null or empty region list sends nothing.
     */
    private void addRegionsToMap(final long mapId, List<Region> regions) {
        if (ListUtils.isNotEmpty(regions)) {
            for (Region region : regions) {
                for (MapRegion mapRegion : region.getMapRegions()) {
                    if (mapRegion.getMapId() == mapId) {
                        String name = region.getName();
                        // Apostrophes are escaped because the name ends up inside a single-quoted
                        // JavaScript argument. For example, O'Hara becomes O\'Hara, and a null or
                        // empty name becomes an empty string.
                        name = TextUtilsFrame.isNotEmpty(name) ? name.replace("'", "\\'") : "";
                        // The name is then passed through insertBreaks with a width of 50 and the
                        // separator -<br>.
                        name = TextUtilsFrame.insertBreaks(name, 50, "-<br>");

                        // Sends the GeoJSON, the region id, the hasLinks flag and a small JSON
                        // properties object as quoted strings. For example, region 42 with links
                        // becomes '42' and 'true', followed by '{"name":"..."}'.
                        runJavascriptFunction("addToGeoJSONToMap", DoubleQuoted(mapRegion.getGeoJson()), DoubleQuoted(region.getId() + ""), DoubleQuoted(region.hasLinks() + ""), DoubleQuoted("{\"name\":\"" + name + "\"}"));
                    }
                }
            }
        }
    }

    /**
     * Runs only for ids above -1 and resets the field first, so the preselection fires once. The
     * id goes out unquoted, for example selectRegion(42).
     */
    private void focusOnRegionManually(long selectedRegionId) {
        if (selectedRegionId > -1) {
            this.selectedRegionId = -1;
            runJavascriptFunction("selectRegion", String.valueOf(selectedRegionId));
        }
    }

    private void destroyWebView() {
        try {
            // Load a blank page before tearing the view down
            if (webView != null) {
                // Any exception during teardown is logged and not rethrown. The field is set to
                // null at the end, so a second call does nothing.
                webView.loadUrl("");
                ViewGroup vg = (ViewGroup) (webView.getParent());
                if (vg != null) {
                    vg.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) {
            Logger.e(TAG, "destroyWebView: ", ignored);
        }
    }

    /**
     * Wraps the value in single quotes as it is, without escaping anything itself, so callers must
     * escape any quotes beforehand, as addRegionsToMap does for names.
     */
    private String DoubleQuoted(String value) {
        return "'" + value + "'";
    }

    private void runJavascript(String script) {
        // The value returned by the script is only logged; nothing here depends on it.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.debug(TAG, "onReceiveValue() called with: value = [" + value + "]");
            }
        });
    }

    /**
     * Builds a call such as fn('a','b'). The nullFirst flag leaves out the comma before the first
     * argument, and an empty argument list produces fn().
     */
    private void runJavascriptFunction(String function, String... values) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(function).append(appendOpenParenthesis());

        boolean nullFirst = true;
        for (String value : values) {
            if (nullFirst) {
                nullFirst = false;
            }
            else {
                stringBuilder.append(",");
            }
            stringBuilder.append(value);
        }

        stringBuilder.append(appendCloseParenthesis());

        runJavascript(stringBuilder.toString());
    }

    private String appendOpenParenthesis() {
        return "(";
    }

    private String appendCloseParenthesis() {
        return ")";
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Each holder pairs a current value with a setter that writes the value back when state is
        // restored. The Long values are boxed here and cast back in the setters.
        List<VariableHolder> variableHolders = super.willSaveVariables();

        variableHolders.add(new VariableHolder(Long.valueOf(componentId), new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                componentId = (Long) result;
            }
        }));

        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                timezone = (String) result;
            }
        }));

        variableHolders.add(new VariableHolder(Long.valueOf(eventId), new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                eventId = (Long) result;
            }
        }));

        variableHolders.add(new VariableHolder(Long.valueOf(selectedMapId), new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                selectedMapId = (Long) result;
            }
        }));

        variableHolders.add(new VariableHolder(Long.valueOf(selectedRegionId), new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                selectedRegionId = (Long) result;
            }
        }));

        return variableHolders;
    }

    /**
     * This setter and those below are called by Builder.build after the fragment instance is
     * created.
     */
    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setSelectedMapId(long selectedMapId) {
        this.selectedMapId = selectedMapId;
    }

    protected void setSelectedRegionId(long selectedRegionId) {
        this.selectedRegionId = selectedRegionId;
    }

    @Override
    public void setupTitle(Component component) {
        this.component = component;
        toolbar.setTitle(component.getName());
    }

    /**
     * Its public method marked with JavascriptInterface is the entry point that page scripts call
     * through the android object.
     */
    private class JsInterface {

        private final Context mContext;

        /**
         * Instantiate the interface with the given context.
         */
        private JsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void regionSelected(final long regionId) {
            onRegionSelected(regionId);
        }

        private void onRegionSelected(final long regionId) {
            Logger.debug(TAG, "onRegionSelected() called with: onRegionSelected = [" + regionId + "]");

            // WebView calls bridge methods on a background thread. Subscribing on the main thread
            // moves the reads of the spinner position and mapList onto the UI thread, and the
            // result is registered through addDisposable.
            addDisposable(Single.fromCallable(() -> mapList.get(spinnerMap.getSelectedItemPosition()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<Map>() {
                    @Override
                    public void onSuccess(Map map) {
                        super.onSuccess(map);
                        List<Region> regions = map.getRegions();
                        Region region = new Region();
                        region.setId(regionId);
                        // Finds the tapped region in the current map's regions using a probe
                        // Region that carries only the id. An id with no match does nothing.
                        final int selectedRegionIndex = ListUtils.indexOf(regions, region);

                        if (selectedRegionIndex != -1) {
                            region = regions.get(selectedRegionIndex);
                            // Only regions with links open the child list fragment. The fragment
                            // receives the shared map subcomponent, the event id, the timezone and
                            // the full region.
                            if (region.hasLinks()) {
                                addFragment(R.id.frame_map_toolbar_outer, new MapListToolbarFragment.Builder()
                                    .mapSubComponent(mapSubComponent)
                                    .eventId(eventId)
                                    .timezone(timezone)
                                    .region(region)
                                    .build());
                            }
                        }
                    }
                }));
        }
    }

    /**
     * Collects the fragment's arguments. The default ids of -1 mean no map or region is
     * preselected, and build copies every value into the new fragment through its setters.
     */
    public static class Builder extends BaseFragment.CoreBuilder<MapToolbarFragment.Builder, MapToolbarFragment> {
        private long componentId;
        private long eventId;
        private String timezone;
        private long selectedMapId = -1;
        private long selectedRegionId = -1;
        private EventLandingSubComponent eventLandingSubComponent;

        public MapToolbarFragment.Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public MapToolbarFragment.Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public MapToolbarFragment.Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public MapToolbarFragment.Builder selectedMapId(long selectedMapId) {
            this.selectedMapId = selectedMapId;
            return this;
        }

        public MapToolbarFragment.Builder selectedRegionId(long selectedRegionId) {
            this.selectedRegionId = selectedRegionId;
            return this;
        }

        public MapToolbarFragment.Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        @Override
        protected Class<MapToolbarFragment> initClass() {
            return MapToolbarFragment.class;
        }

        @Override
        public MapToolbarFragment build() {
            // The superclass creates the instance, and the values are then pushed in through the
            // setters rather than through constructor arguments.
            MapToolbarFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            fragment.setSelectedMapId(selectedMapId);
            fragment.setSelectedRegionId(selectedRegionId);

            return fragment;
        }
    }
}
