/*
 * Wraps a key-value disk cache (ACache) in typed save, get and clear helpers for app data: user
 * info, the home ad, an address, a car model, a label, hot and recent search words, city and
 * series lists, browsing history and a car source list. A separate pair of methods keeps one
 * serialized string in a file in external storage. Each helper gets the cache from the given
 * Context, works under one fixed key and casts the stored object back, so getters return null when
 * nothing is stored. The keyword and history savers read the stored collection, reorder it and
 * write the whole collection back.
 */
package com.rennoria.huracan.config;

import android.content.Context;
import android.os.Environment;

import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.data.entity.ItemDetailsVO;
import com.rennoria.huracan.data.entity.LabelInfo;
import com.rennoria.huracan.data.entity.RegionInfo;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.utils.ACache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * All members are static, so callers use it without an instance; each key constant names one
 * ACache entry shared by its save, get and clear methods.
 */
public class CommCache {
    public static final String SAVE_USERINFO = "SAVE_USERINFO";
    public static final String SAVE_ADVINFO = "SAVE_ADVINFO";
    public static final String SAVE_ADDRESSINFO = "SAVE_ADDRESSINFO";
    public static final String SAVE_MODELINFO = "SAVE_MODELINFO";
    public static final String SAVE_LABELINFO = "SAVE_LABELINFO";
    public static final String SEARCH_HOT_KEYWORDS_CACHE = "SEARCH_HOT_KEYWORDS";
    public static final String SEARCH_KEYWORDS_CACHE = "SEARCH_KEYWORDS_CACHE";
    public static final String CITY_ALPHA_CACHE = "CITY_ALPHA_CACHE";
    public static final String SERIES_INFO_CACHE = "SERIES_INFO_CACHE";
    public static final String CHOOSE_CITY_CACHE = "CHOOSE_CITY_CACHE";
    public static final String BROWSING_HIS_CACHE = "BROWSING_HIS_CACHE";
    /**
     * Private unlike the other keys, so this entry is reached only through saveCarSource,
     * getCarSource and removeCarSource.
     */
    private static final String CAR_SOURCE_CACHE = "CAR_SOURCE_CACHE";

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(Context ctx, UserInfo userInfo) {
        ACache.get(ctx).put(SAVE_USERINFO, userInfo);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo(Context context) {
        // getAsObject yields null when no entry exists, and the cast then runs only on a non-null
        // value; an entry of another type under this key would throw ClassCastException here.
        Object object = ACache.get(context).getAsObject(SAVE_USERINFO);
        UserInfo userInfo = object != null ? (UserInfo) object : null;
        return userInfo;
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Context context) {
        ACache.get(context).remove(SAVE_USERINFO);
    }

    /**
     * 保存首页广告信息
     */
    public static void saveAdvInfo(Context ctx, AdvBean.DataBean adv) {
        ACache.get(ctx).put(SAVE_ADVINFO, adv);
    }

    /**
     * 获取首页广告信息
     */
    public static AdvBean.DataBean getAdvInfo(Context context) {
        Object object = ACache.get(context).getAsObject(SAVE_ADVINFO);
        AdvBean.DataBean adv = object != null ? (AdvBean.DataBean) object : null;
        return adv;
    }

    /**
     * 清除首页广告信息
     */
    public static void clearAdvInfo(Context context) {
        ACache.get(context).remove(SAVE_ADVINFO);
    }

    /**
     * 保存地址信息
     */
    public static void saveAddressInfo(Context ctx, ShopVO shopVO) {
        ACache.get(ctx).put(SAVE_ADDRESSINFO, shopVO);
    }

    /**
     * 获取地址信息
     */
    public static ShopVO getAddressInfo(Context context) {
        Object object = ACache.get(context).getAsObject(SAVE_ADDRESSINFO);
        ShopVO shopVO = object != null ? (ShopVO) object : null;
        return shopVO;
    }

    /**
     * 清除地址信息
     */
    public static void clearAddressInfo(Context context) {
        ACache.get(context).remove(SAVE_ADDRESSINFO);
    }

    /**
     * 保存车型信息
     */
    public static void saveModelInfo(Context ctx, CarModelVO model) {
        ACache.get(ctx).put(SAVE_MODELINFO, model);
    }

    /**
     * 获取车型信息
     */
    public static CarModelVO getModelInfo(Context context) {
        Object object = ACache.get(context).getAsObject(SAVE_MODELINFO);
        CarModelVO model = object != null ? (CarModelVO) object : null;
        return model;
    }

    /**
     * 删除车型信息
     */
    public static void clearModelInfo(Context context) {
        ACache.get(context).remove(SAVE_MODELINFO);
    }

    /**
     * 保存标签信息
     */
    public static void saveLabelInfo(Context ctx, LabelInfo label) {
        ACache.get(ctx).put(SAVE_LABELINFO, label);
    }

    /**
     * 获取标签信息
     */
    public static LabelInfo getLabelInfo(Context context) {
        Object object = ACache.get(context).getAsObject(SAVE_LABELINFO);
        LabelInfo label = object != null ? (LabelInfo) object : null;
        return label;
    }

    /**
     * 删除标签信息
     */
    public static void clearLabelInfo(Context context) {
        ACache.get(context).remove(SAVE_LABELINFO);
    }

    /**
     * 保存搜索热词
     */

    public static void saveSearchHotKeyWords(Context ctx, ArrayList<String> keywrodlist) {
        ACache.get(ctx).put(SEARCH_HOT_KEYWORDS_CACHE, keywrodlist);
    }

    /**
     * 获取搜索热词
     */
    public static ArrayList<String> getSearchHotKeyWords(Context ctx) {
        Object object = ACache.get(ctx).getAsObject(SEARCH_HOT_KEYWORDS_CACHE);
        ArrayList<String> mArrayList = null;
        // The cast to ArrayList<String> is unchecked, so element types are not verified until
        // elements are used.
        if (object != null) {
            mArrayList = (ArrayList<String>) object;
        }
        return mArrayList;
    }

    public static void saveUUID(String UUIDValue) {
        // When external storage is not mounted, nothing is written and no error is reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File sdCardDir = Environment.getExternalStorageDirectory();//获取sdcard路径
            // Same file name as readUUID, which reads back what this writes.
            File sdFile = new File(sdCardDir, "chemaouuid.out");

            FileOutputStream fos = null;
            try {
                // Opening the stream truncates any existing file, so each call replaces the stored
                // value.
                fos = new FileOutputStream(sdFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                // Written as a serialized String object; readUUID accepts only a String from this
                // file.
                oos.writeObject(UUIDValue);
                fos.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Exceptions are printed and not rethrown, so the caller cannot tell whether the
                // write succeeded; the finally block still closes the file stream.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, unreadable or does not hold a String; unlike saveUUID
     * it does not check whether storage is mounted.
     */
    public static String readUUID() {
        String UUIDValue = null;
        File sdCardDir = Environment.getExternalStorageDirectory();//获取sdcard路径
        File sdFile = new File(sdCardDir, "chemaouuid.out");
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(sdFile);
            // The anonymous subclass limits what readObject may build from the file's contents.
            ObjectInputStream ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Any class descriptor other than java.lang.String raises
                    // InvalidClassException; being an IOException, it is caught below and the
                    // method returns null.
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in UUID file");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    // Proxy classes are refused outright for the same reason.
                    throw new InvalidClassException("Unexpected proxy class in UUID file");
                }
            };
            Object value = ois.readObject();
            // A stored null, or any non-String, leaves the result null.
            UUIDValue = value instanceof String ? (String) value : null;
            ois.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closes the file stream on every path, including when the stream was never wrapped
            // because opening failed earlier.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return UUIDValue;
    }

    /**
     * 保存搜索关键字
     */
    public static void saveKeywords(Context ctx, String mkeywords) {
        ACache mACache = ACache.get(ctx);
        ArrayList<String> mlist;

        // Starts from the stored list, or from an empty list on the first save.
        if (getKeywords(ctx) != null) {
            mlist = getKeywords(ctx);
        } else {
            mlist = new ArrayList<>();
        }

        // Drops an earlier equal entry so a repeated search moves to the end instead of appearing
        // twice.
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).equals(mkeywords))
                mlist.remove(i);
        }

        // Caps the history at ten. With ten stored and a new word, the oldest entry at index 0
        // goes and the list stays at ten; re-searching a stored word first shrinks it to nine, so
        // nothing is dropped.
        if (mlist.size() == 10)
            mlist.remove(0);

        // The newest keyword is always last, so the list runs from oldest to newest.
        mlist.add(mkeywords);

        mACache.put(SEARCH_KEYWORDS_CACHE, mlist);
    }

    /**
     * 获取搜索关键字
     */
    public static ArrayList<String> getKeywords(Context ctx) {
        ACache mACache = ACache.get(ctx);
        ArrayList<String> list = new ArrayList<String>();
        Object cached = mACache.getAsObject(SEARCH_KEYWORDS_CACHE);
        // Returns null, not an empty list, when nothing is stored; saveKeywords relies on that
        // null check.
        if (cached == null) {
            return null;
        } else {
            list = (ArrayList<String>) cached;
        }
        return list;
    }

    /**
     * Clears the whole keyword history in one step.
     */
    public static void removeAllKeywords(Context ctx) {
        ACache mACache = ACache.get(ctx);
        mACache.remove(SEARCH_KEYWORDS_CACHE);
    }


    /**
     * 保存城市 字母索引
     */

    public static void saveCityAlpha(Context ctx, ArrayList<String> alpjaList) {
        ACache.get(ctx).put(CITY_ALPHA_CACHE, alpjaList);
    }

    /**
     * 获取城市 字母索引
     */
    public static ArrayList<String> getCityAlpha(Context ctx) {
        Object object = ACache.get(ctx).getAsObject(CITY_ALPHA_CACHE);
        ArrayList<String> mArrayList = null;
        if (object != null) {
            mArrayList = (ArrayList<String>) object;
        }
        return mArrayList;
    }

    /**
     * 保存车系信息
     */
    public static void saveSeries(Context ctx, ArrayList<BrandCategory> serieslist) {
        ACache.get(ctx).put(SERIES_INFO_CACHE, serieslist);
    }

    /**
     * 获取车系信息
     */
    public static ArrayList<BrandCategory> getSeries(Context ctx) {
        Object object = ACache.get(ctx).getAsObject(SERIES_INFO_CACHE);
        ArrayList<BrandCategory> mArrayList = null;
        if (object != null) {
            mArrayList = (ArrayList<BrandCategory>) object;
        }
        return mArrayList;
    }

    /**
     * 保存城市信息
     */
    public static void saveCity(Context ctx, ArrayList<RegionInfo> citylist) {
        ACache.get(ctx).put(CHOOSE_CITY_CACHE, citylist);
    }

    /**
     * 获取城市信息
     */
    public static ArrayList<RegionInfo> getCity(Context ctx) {
        Object object = ACache.get(ctx).getAsObject(CHOOSE_CITY_CACHE);
        ArrayList<RegionInfo> mArrayList = null;
        if (object != null) {
            mArrayList = (ArrayList<RegionInfo>) object;
        }
        return mArrayList;
    }

    /**
     * 保存浏览历史
     */
    public static void saveBrowSingHis(Context ctx, ItemDetailsVO itemInfoVO) {
        ACache mACache = ACache.get(ctx);

        LinkedHashMap<String, ItemDetailsVO> map;
        // Reuses the stored map, or starts an empty one on the first save.
        if (getBrowSingHis(ctx) != null) {
            map = getBrowSingHis(ctx);
        } else {
            map = new LinkedHashMap<String, ItemDetailsVO>();
        }

        // A LinkedHashMap keeps first-insertion order when an existing key is put again, so the
        // entry is removed first to move it to the end. Example: history with ids 1, 2, 3; saving
        // item 2 gives 1, 3, 2. No size limit is applied.
        if (map.containsKey(String.valueOf(itemInfoVO.getItemId())))
            map.remove(String.valueOf(itemInfoVO.getItemId()));

        map.put(String.valueOf(itemInfoVO.getItemId()), itemInfoVO);

        mACache.put(BROWSING_HIS_CACHE, map);
    }

    /**
     * 保存浏览历史
     */
    public static void saveBrowSingHis(Context ctx, HashMap<String, ItemDetailsVO> map) {
        // Replaces the whole stored history with the given map as is, without merging.
        ACache mACache = ACache.get(ctx);
        mACache.put(BROWSING_HIS_CACHE, map);
    }

    /**
     * 获取浏览列表
     */
    public static LinkedHashMap<String, ItemDetailsVO> getBrowSingHis(Context ctx) {
        ACache mACache = ACache.get(ctx);
        LinkedHashMap<String, ItemDetailsVO> map = new LinkedHashMap<String, ItemDetailsVO>();
        Object mapObj = mACache.getAsObject(BROWSING_HIS_CACHE);
        // Null means no history has been saved, as distinct from an empty map.
        if (mapObj == null) {
            return null;
        } else {
            map = (LinkedHashMap<String, ItemDetailsVO>) mapObj;
        }
        return map;
    }

    public static void removeAllBrowSingHis(Context ctx) {
        ACache mACache = ACache.get(ctx);
        mACache.remove(BROWSING_HIS_CACHE);
    }

    // 保存特卖车源信息
    public static void saveCarSource(Context context, ArrayList<CarSourceSummaryVO> carList) {
        ACache.get(context).put(CAR_SOURCE_CACHE, carList);
    }

    // 获取特卖车源信息
    public static ArrayList<CarSourceSummaryVO> getCarSource(Context ctx) {
        ACache mACache = ACache.get(ctx);
        ArrayList<CarSourceSummaryVO> list = new ArrayList<CarSourceSummaryVO>();
        Object cached = mACache.getAsObject(CAR_SOURCE_CACHE);
        // Returns null when no list is stored, so callers must check before iterating.
        if (cached == null) {
            return null;
        } else {
            list = (ArrayList<CarSourceSummaryVO>) cached;
        }
        return list;
    }

    public static void removeCarSource(Context ctx) {
        ACache mACache = ACache.get(ctx);
        mACache.remove(CAR_SOURCE_CACHE);
    }
}
