package com.zalviren.carbon.provider.manager.realm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Every static helper works on the Realm it is given, or on the default instance it opens and
 * closes itself. Copies handed out are unmanaged, so they stay usable after the Realm is closed.
 */
public class RealmInteractorImpl implements RealmInteractor {

    private static final String KEY_ID = "id";

    /**
     * Fields marked with this are left in place when their owner is removed by deleteCascade,
     * because other objects still link to what they hold.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface SkipDelete {
    }

    public RealmInteractorImpl(Context context) {
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .build());
    }

    @Override
    public Completable loadUser(User user) {
        return copyToRealmOrUpdateAsync(user).ignoreElement();
    }

    @Override
    public Completable loadAccount(Account account) {
        return copyToRealmOrUpdateAsync(account).ignoreElement();
    }

    @Override
    public Completable deleteAccount(long accountId) {
        return continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Account account = getRealmObjectById(realm, Account.class, accountId);
                if (account != null) deleteCascade(realm, account);
            }
        });
    }

    @Override
    public Completable loadMyEvents(RealmMyEvents myEvents) {
        return copyToRealmOrUpdateAsync(myEvents).ignoreElement();
    }

    @Override
    public Completable loadFeaturedEvents(RealmFeaturedEvents featuredEvents) {
        return copyToRealmOrUpdateAsync(featuredEvents).ignoreElement();
    }

    @Override
    public Completable loadAllEventList(RealmList<Event> events) {
        return continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                realm.copyToRealmOrUpdate(events);
            }
        });
    }

    public static Single<Realm> getRealmInstanceAsync() {
        return Single.fromCallable(Realm::getDefaultInstance);
    }

    public static void closeRealmInstance(@Nullable Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    public static void removeAllChangeListeners(@Nullable RealmResults<?> results) {
        if (results != null && results.isValid()) {
            results.removeAllChangeListeners();
        }
    }

    /**
     * Opens the default Realm for the setter and closes it when the setter returns.
     */
    public static Completable continueWithRealm(OnAsyncSetter<Realm> setter) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                setter.onObjectResult(realm);
            }
        });
    }

    /**
     * Same as continueWithRealm, with the setter running inside one write transaction.
     */
    public static Completable continueWithRealmTransaction(OnAsyncSetter<Realm> setter) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(setter::onObjectResult);
            }
        });
    }

    /**
     * The getter's results are copied out before its Realm is closed.
     */
    public static <T extends RealmModel> Single<ArrayList<T>> getCopyOfRealmNeededList(
            OnAsyncGetter<Single<RealmResults<T>>, Realm> getter) {
        return Single.using(Realm::getDefaultInstance,
                realm -> getter.onGet(realm).map(results -> copyArrayListProperties(realm, results)),
                Realm::close);
    }

    public static <T extends RealmModel> Single<RealmResults<T>> fetchRealmResults(Realm realm, Class<T> clazz) {
        return Single.fromCallable(() -> realm.where(clazz).findAll());
    }

    public static <T extends RealmModel> RealmResults<T> getLastResult(Realm realm, Class<T> clazz) {
        return realm.where(clazz).findAll();
    }

    @Nullable
    public static <T extends RealmModel> T getLastObject(Realm realm, Class<T> clazz) {
        RealmResults<T> results = getLastResult(realm, clazz);
        return results.isEmpty() ? null : results.last();
    }

    @Nullable
    public static <T extends RealmModel> T getRealmObjectById(Realm realm, Class<T> clazz, long id) {
        return realm.where(clazz).equalTo(KEY_ID, id).findFirst();
    }

    @Nullable
    public static <T extends RealmModel> T getRealmObjectById(Realm realm, Class<T> clazz, String id) {
        return realm.where(clazz).equalTo(KEY_ID, id).findFirst();
    }

    @Nullable
    public static <T extends RealmModel> T getAndCopyFromRealmById(Realm realm, Class<T> clazz, long id) {
        return copyObjectProperties(realm, getRealmObjectById(realm, clazz, id));
    }

    @Nullable
    public static <T extends RealmModel> T getAndCopyFromRealmById(Realm realm, Class<T> clazz, String id) {
        return copyObjectProperties(realm, getRealmObjectById(realm, clazz, id));
    }

    public static <T extends RealmModel> RealmResults<T> getRealmResultsByIds(Realm realm, Class<T> clazz,
            List<Long> ids) {
        return realm.where(clazz).in(KEY_ID, ids.toArray(new Long[0])).findAll();
    }

    /**
     * Gives an unmanaged copy of a stored object; null and unmanaged objects come back as they are.
     */
    @Nullable
    public static <T extends RealmModel> T copyObjectProperties(Realm realm, @Nullable T object) {
        if (object != null && RealmObject.isManaged(object) && RealmObject.isValid(object)) {
            return realm.copyFromRealm(object);
        }
        return object;
    }

    public static <T extends RealmModel> ArrayList<T> copyArrayListProperties(Realm realm,
            @Nullable Iterable<T> objects) {
        ArrayList<T> list = new ArrayList<>();
        if (objects != null) {
            for (T object : objects) {
                list.add(copyObjectProperties(realm, object));
            }
        }
        return list;
    }

    /**
     * Writes on the given Realm, which must already be in a transaction, and returns the managed
     * object.
     */
    public static <T extends RealmModel> T copyToRealmOrUpdateSync(Realm realm, T object) {
        return realm.copyToRealmOrUpdate(object);
    }

    /**
     * Writes on the default Realm of this thread: joins its open transaction, or runs one of its
     * own.
     */
    public static <T extends RealmModel> void copyToRealmOrUpdateSync(T object) {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (realm.isInTransaction()) {
                realm.copyToRealmOrUpdate(object);
            } else {
                realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(object));
            }
        }
    }

    public static <T extends RealmModel> void copyToRealmOrUpdateSync(Iterable<T> objects) {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (realm.isInTransaction()) {
                realm.copyToRealmOrUpdate(objects);
            } else {
                realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(objects));
            }
        }
    }

    /**
     * Emits the given (unmanaged) object once it is written.
     */
    public static <T extends RealmModel> Single<T> copyToRealmOrUpdateAsync(T object) {
        return Single.fromCallable(() -> {
            copyToRealmOrUpdateSync(object);
            return object;
        });
    }

    /**
     * Emits the given (unmanaged) list once all of it is written in one transaction.
     */
    public static <T extends RealmModel, L extends Iterable<T>> Single<L> copyToRealmOrUpdateAsync(L objects) {
        return Single.fromCallable(() -> {
            copyToRealmOrUpdateSync(objects);
            return objects;
        });
    }

    public static void deleteCascade(Realm realm, @Nullable Iterable<? extends RealmModel> objects) {
        deleteCascade(objects);
    }

    /**
     * The objects' own Realm is used; the caller must be inside its write transaction.
     */
    public static void deleteCascade(@Nullable Iterable<? extends RealmModel> objects) {
        if (objects == null) return;
        List<RealmModel> snapshot = new ArrayList<>();
        for (RealmModel object : objects) {
            snapshot.add(object);
        }
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel object : snapshot) {
            deleteCascade(object, visited);
        }
    }

    /**
     * Removes the object together with every object and list of objects it links to, except
     * links marked {@link SkipDelete}. Must run inside a write transaction.
     */
    public static void deleteCascade(Realm realm, @Nullable RealmModel object) {
        deleteCascade(object, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private static void deleteCascade(@Nullable RealmModel object, Set<Object> visited) {
        if (object == null || !visited.add(object) || !RealmObject.isValid(object)) return;
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(SkipDelete.class)) continue;
                Object value = readField(object, field);
                if (value instanceof RealmModel) {
                    deleteCascade((RealmModel) value, visited);
                } else if (value instanceof RealmList) {
                    for (Object item : new ArrayList<>((RealmList<?>) value)) {
                        if (item instanceof RealmModel) deleteCascade((RealmModel) item, visited);
                    }
                }
            }
        }
        RealmObject.deleteFromRealm(object);
    }

    /**
     * Goes through the realmGet$ accessor when the class has one, as managed objects keep their
     * values behind it.
     */
    private static Object readField(Object object, Field field) {
        try {
            try {
                Method getter = object.getClass().getMethod("realmGet$" + field.getName());
                return getter.invoke(object);
            } catch (NoSuchMethodException e) {
                field.setAccessible(true);
                return field.get(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
