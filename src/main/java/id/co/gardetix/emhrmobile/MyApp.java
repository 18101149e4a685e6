/*
 * Sets up process-wide state when the app starts: ThreeTen time-zone data, a static application
 * context, preferences, and the default Realm configuration at schema version 2. The nested
 * migration upgrades older Realm files step by step so the Menu class gains two int fields.
 */
package id.co.gardetix.emhrmobile;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.jakewharton.threetenabp.AndroidThreeTen;

import id.co.gardetix.emhrmobile.utils.PreferenceUtil;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyApp extends MultiDexApplication {
    /**
     * Stays null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidThreeTen.init(this);
        context = getApplicationContext();
        PreferenceUtil.init(this);
        // Realm.init has to come before the RealmConfiguration.Builder below, which depends on
        // Realm being initialised.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder().name("myrealm.realm").schemaVersion(2L).migration(new MyRealmMigration()).build();
        Realm.setDefaultConfiguration(config);
    }

    public class MyRealmMigration implements RealmMigration {
        public MyRealmMigration() {
        }

        @Override // io.realm.RealmMigration
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // The steps fall through. A file at version 0 gets waitingClaim, is bumped to 1, and
            // then also gets waitingAction. A file at version 1 gets only waitingAction.
            if (oldVersion == 0) {
                RealmObjectSchema menuSchema = schema.get("Menu");
                // The hasField check skips a field that already exists, so adding it twice cannot
                // fail. Integer.TYPE makes it a primitive, non-null int.
                if (menuSchema != null && !menuSchema.hasField("waitingClaim")) {
                    menuSchema.addField("waitingClaim", Integer.TYPE);
                }
                oldVersion++;
            }
            if (oldVersion == 1) {
                RealmObjectSchema menuSchema = schema.get("Menu");
                if (menuSchema != null && !menuSchema.hasField("waitingAction")) {
                    menuSchema.addField("waitingAction", Integer.TYPE);
                }
            }
        }
    }
}
