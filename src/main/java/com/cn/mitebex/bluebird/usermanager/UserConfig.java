/*
 * Keeps the signed-in user's data as one JSON string under a single preferences key, plus an
 * in-memory copy. saveUserInfo sets both. The readers try the copy first; otherwise they
 * deserialize the stored string again on every call and never cache the result. clearHistory
 * empties both. One shared instance comes lazily from a holder class, but the public constructor
 * also allows separate instances, and these all read and write the same key.
 */
package com.cn.mitebex.bluebird.usermanager;

import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.SharePreferenceUtil;
import com.cn.mitebex.bluebird.utils.ToolBox;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

public class UserConfig {
        /**
         * Preferences key for the whole serialized UserDataInfo; every read and write of user data
         * in this class uses it.
         */
        private final String CONFIG = "userconfig";
        private final String SEARCH_HIS_CONFIG="search_his";
        /**
         * Set once in the constructor. getUserinfoFromJson, getNickName, exist and clearHistory
         * use it without a null check, so they require it to be non-null.
         */
        private SharePreferenceUtil spu;
        private UserDataInfo udInfo;

        public static UserConfig getInstance() {
                return UserConfigHolder.INSTANCE;
        }

        public UserConfig(){
                spu = ApplicationInfo.getInstance().getPreferences();
        }



        /**
         * A null argument changes nothing. deepSerialize also walks nested objects, and the
         * "*.class" pattern drops the class property at every level, so only data fields are
         * stored.
         */
        public void saveUserInfo(UserDataInfo udi){
                if(udi != null){
                        udInfo = udi;
                        String strJson = new JSONSerializer().exclude("*.class").deepSerialize(udi);
                        LOG.INFO("用户信息","strJson="+strJson);
                        if(spu != null){
                                spu.putString(CONFIG,strJson);
                        }
                }
        }

        /**
         * Returns the memory copy if it is set. Otherwise it parses the stored string but does not
         * assign the result to udInfo, so each later call parses again. It never returns null: a
         * missing or empty string, or a null parse result, gives a new empty UserDataInfo.
         */
        public UserDataInfo getUserinfo(){
                if(udInfo != null){
                        return udInfo;
                }else{
                        String historyStr=null;
                        if(spu != null){
                                historyStr = spu.getString(CONFIG);
                        }
                        if(!ToolBox.isEmpty(historyStr)) {
                                JSONDeserializer<UserDataInfo> deserializer = new JSONDeserializer<UserDataInfo>();
                                UserDataInfo historyInfo = deserializer.deserialize(historyStr, UserDataInfo.class);
                                if(historyInfo != null){
                                        return historyInfo;
                                }else{
                                        return new UserDataInfo();
                                }
                        }else{
                                return new UserDataInfo();
                        }
                }
        }

        /**
         * 从json中获取登陆信息
         * @return
         */
        public String getUserinfoFromJson(){
                // Reads storage directly and ignores the memory copy; a null from preferences
                // becomes "", so callers get a string either way.
                String historyStr = null;
                historyStr = spu.getString(CONFIG);
                if(historyStr == null){
                        historyStr = "";
                }
                return historyStr;
        }


        /**
         * 获取用户id
         *
         */
        public String getUserID() {
                // A memory copy whose user id is empty does not count, so the method falls back to
                // the stored JSON. It returns null when neither source has a non-empty id.
                if(udInfo != null && !ToolBox.isEmpty(udInfo.getUserid())){
                        return udInfo.getUserid();
                }else{
                        String historyStr=null;
                        if(spu != null){
                                historyStr = spu.getString(CONFIG);
                        }
                        if(!ToolBox.isEmpty(historyStr)) {
                                JSONDeserializer<UserDataInfo> deserializer = new JSONDeserializer<UserDataInfo>();
                                UserDataInfo udinfo = deserializer.deserialize(historyStr, UserDataInfo.class);
                                if(udinfo != null && !ToolBox.isEmpty(udinfo.getUserid())){
                                        return udinfo.getUserid();
                                }else {
                                return null;
                                }
                        }else{
                                return null;
                        }
                }
        }

        /**
         * 获取用户昵称
         */
        public String getNickName() {
                // Uses the same fallback as getUserID but for the username field, and returns null
                // when neither source has a non-empty name.
                if(udInfo != null && !ToolBox.isEmpty(udInfo.getUsername())){
                        return udInfo.getUsername();
                }else{
                        String historyStr = spu.getString(CONFIG);
                        if(!ToolBox.isEmpty(historyStr)) {
                                JSONDeserializer<UserDataInfo> deserializer = new JSONDeserializer<UserDataInfo>();
                                UserDataInfo udinfo = deserializer.deserialize(historyStr, UserDataInfo.class);
                                if(udinfo != null && !ToolBox.isEmpty(udinfo.getUsername())){
                                        return udinfo.getUsername();
                                }else {
                                        return null;
                                }
                        }else{
                                return null;
                        }
                }
        }

        /**
         * Ignores both the userid argument and the memory copy. The result is the isLogin flag of
         * the stored JSON, and false when nothing is stored or parsing yields null.
         */
        public boolean exist(String userid){
                boolean isOK = false;
                String historyStr = spu.getString(CONFIG);
                if(!ToolBox.isEmpty(historyStr)) {
                        JSONDeserializer<UserDataInfo> deserializer = new JSONDeserializer<UserDataInfo>();
                        UserDataInfo historyInfo = deserializer.deserialize(historyStr, UserDataInfo.class);
                        if(historyInfo == null){
                                isOK = false;
                        }else{
                                isOK = historyInfo.getIsLogin();

                        }
                }
                return isOK;
        }

        /**
         * Stores "" rather than removing the key. Readers treat an empty string like a missing
         * one, so afterwards getUserinfo gives an empty object and getUserID gives null.
         */
        public void clearHistory(){
                spu.putString(CONFIG,"");
                udInfo = null;
        }



        /**
         * INSTANCE is built when this nested class is first touched, which is the first
         * getInstance call. Class initialization makes that happen once, even across threads.
         */
        private static class UserConfigHolder {
                private static final UserConfig INSTANCE = new UserConfig();
        }
}
