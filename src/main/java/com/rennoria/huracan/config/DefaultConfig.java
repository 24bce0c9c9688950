/*
 * Holds process-wide static state and constants shared across screens: mutable working objects for
 * addresses, car models, collateral and mortgage forms, plus numeric codes for requests and
 * events. The non-final fields are created when the class loads and keep their values until some
 * code reassigns them; nothing here resets them. The final ints are fixed codes that senders and
 * receivers compare against each other.
 */
package com.rennoria.huracan.config;

import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.data.entity.CollateralAllInfoVO;
import com.rennoria.huracan.data.entity.CollateralInfoVO;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.presenter.mortgage.bean.GetMortgageVO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageCarRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageContractRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageMaterialRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageRO;
import com.rennoria.huracan.presenter.mortgage.vo.ApartmentInfo;
import com.rennoria.huracan.presenter.mortgage.vo.RelativeInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Any code can read or overwrite the non-final fields, so a change made on one screen is visible
 * everywhere else afterwards.
 */
public class DefaultConfig {

    public static String WX_APP_ID;
    public static String finalStr;
    public static boolean modifyMovie = false;// 判断edit是否是一个影片
    /**
     * Fixed codes with distinct values; both sides of an exchange must use the same constant for a
     * match.
     */
    public final static int ISSUE_CARS_PICTURE = 10;
    public final static int ISSUE_CARS_PICTURE_MORE = 11;
    public final static int MODIFY_SUCCESS = 30;
    public final static int MODIFY_MORE_SUCCESS = 31;
    public static ShopVO shopVO = new ShopVO();// 接收地址
    public static Map<String, List<CarModelVO>> carMap = new HashMap<String, List<CarModelVO>>();// 接收车型数据
    public static int tag = 1;
    /**
     * Holds the moment the class was initialised until reassigned, not the current time.
     */
    public static Date date = new Date();
    public static int carChooseSeries = 1;
    public static int pledgeCarPictureTag = 1;
    public static CollateralAllInfoVO collateralAllInfoVO = new CollateralAllInfoVO();
    public static CollateralInfoVO carData = new CollateralInfoVO();
    public static boolean isCarModify = true;
    public static int issueCarPictureTag = 1;

    public static int mortgagePicTag = 1;
    public static MortgageRO mortgageRO = new MortgageRO();
    public static MortgageCarRO mortgageCarRO = new MortgageCarRO();
    public static MortgageContractRO mortgageContractRO = new MortgageContractRO();
    /**
     * The three RelativeInfo and three ApartmentInfo fields are separate instances, so filling one
     * leaves the others untouched.
     */
    public static RelativeInfo relativeInfo1 = new RelativeInfo();
    public static RelativeInfo relativeInfo2 = new RelativeInfo();
    public static RelativeInfo relativeInfo3 = new RelativeInfo();
    public static ApartmentInfo apartmentInfo1 = new ApartmentInfo();
    public static ApartmentInfo apartmentInfo2 = new ApartmentInfo();
    public static ApartmentInfo apartmentInfo3 = new ApartmentInfo();

    public static MortgageMaterialRO materialRO = new MortgageMaterialRO();
    public static String mortgageCarPicString = "";
    public static GetMortgageVO getMortgageVO = new GetMortgageVO();
    public static int mortgageAddState = 0;

    /**
     * All fifteen EVENT_ codes have distinct values, so a receiver can tell any two of them apart.
     */
    public final static int EVENT_CARS_PICTURE = 3100;
    public final static int EVENT_UPLOAD_PICTURE = 3009;
    public final static int EVENT_CARS_VIDEO_PICTURE = 3200;
    public final static int EVENT_MORTGAGE_CARS_PICS = 3300;
    public final static int EVENT_MORTGAGE_IDCARD_1 = 3310;
    public final static int EVENT_MORTGAGE_IDCARD_2 = 3320;
    public final static int EVENT_MORTGAGE_LOGIN_CARD = 3330;
    public final static int EVENT_MORTGAGE_ISSUE_CARD = 3340;
    public final static int EVENT_MORTGAGE_DRIVE_CARD = 3350;
    public final static int EVENT_CAR_MANAGER = 3360;
    public final static int EVENT_CAR_ADD = 3370;
    public final static int EVENT_APPOINT_FRAG = 3380;
    public final static int EVENT_POINT = 3390;
    public final static int EVENT_GUIDE = 3400;
    public final static int EVENT_CAR_TOUTIAO = 3480;

}
