/*
 * Holds integer ids of string resources as static fields, one field per string name.
 */
package com.ralvovio;

public abstract class StringResources {
    /**
     * The fields are not final, so any code can reassign an id at runtime and readers get whatever
     * value was stored last; a lookup succeeds only if the value names an existing string
     * resource.
     */
    public static int clash_meta_for_android = 2131951693;
    public static int clash_notification_content = 2131951694;
    public static int clash_service_status_channel = 2131951695;
    public static int configuration_yaml = 2131951719;
    public static int format_update_complete = 2131951999;
    public static int format_update_failure = 2131952000;
    public static int loading = 2131952043;
    public static int profile_process_result = 2131952231;
    public static int profile_process_status = 2131952232;
    public static int profile_service_status = 2131952233;
    public static int profile_updater = 2131952234;
    public static int profile_updating = 2131952235;
    public static int profiles_and_providers = 2131952236;
    public static int provider_files = 2131952238;
    public static int running = 2131952260;
    public static int update_failure = 2131952410;
    public static int update_successfully = 2131952411;
}
