/*
 * Holds the server address and the full URL of each HTTP endpoint the app calls, all as static
 * final string constants. Every endpoint constant is built by appending a path to BASE_IP. Several
 * constants hold the exact same string, so only the request method, body or any appended path
 * segment can tell those calls apart. Paths ending in a slash are prefixes that are incomplete
 * until a further segment is added.
 */
package com.evvenor.anshengxinda.tools.okhttp;

public class HttpSetUitl {
    //域名
    public static final String Host="https://203.0.113.10:8080";

    /**
     * All URL constants concatenate onto this value. As compile-time constants, the joined strings
     * are inlined into the classes that use them, so those classes must be recompiled when this
     * changes.
     */
    public static final String BASE_IP = "https://203.0.113.10:8080";

    public static final String LOGIN_URL = BASE_IP + "/member/home/itUserLogin";
    public static final String PIC_CODE_URL = BASE_IP + "/member/home/imgCode";
    public static final String UPLOAD_FILE = BASE_IP + "/manage/itUser/upload";
    public static final String LOGIN_OUT = BASE_IP + "/manage/home/ajaxLeave";
    public static final String UP_LOAD_FILE = BASE_IP + "/member/user/importHead";
    public static final String UPLOAD_HEADER = BASE_IP + "/manage/itUser/importHead";

    /**
     * USER_REGISTER and REGISTRATION_AUTHORITY below hold the identical registByPhone URL.
     */
    public static final String USER_REGISTER =BASE_IP + "/member/home/registByPhone";
    public static final String SEND_MSG_CODE = BASE_IP + "/message/phoneMessage/sendPhoneVerifyCode1";
    /**
     * GET_USER_INFO, UP_USER_INFO and ZHU_XIAO are the same slash-terminated user path. Any
     * appended segment and the request method are all that separate fetching, updating and
     * cancelling.
     */
    public static final String GET_USER_INFO = BASE_IP + "/member/user/";
    public static final String UP_USER_INFO = BASE_IP + "/member/user/";


    /**
     * The user path under manage here differs from the member prefix used by GET_USER_INFO above.
     */
    public static final String MODIFY_USER_INFO = BASE_IP + "/manage/user/";
    public static final String CHANGE_BIND_PHONE = BASE_IP + "/member/home/changePhone/";
    public static final String FORGOT_PASSWORD = BASE_IP + "/member/home/forgetPassword";
    public static final String REGISTRATION_AUTHORITY = BASE_IP + "/member/home/registByPhone";
    public static final String BIND_PHONE = BASE_IP + "/member/home/bindPhone";
    public static final String THIRD_PARTY_LOGIN=BASE_IP+"/member/home/thirdPartyLogin";
    public static final String BIND_THIRD_PARTY=BASE_IP+"/member/user/bindThirdParty";
    public static final String GET_SUBACCOUNT_LIST = BASE_IP + "/member/business/qyUserList/";
    public static final String DELETE_CHILD_ACCOUNT = BASE_IP + "/member/business/removeUser/";
    public static final String NEW_BYPASS_ACCOUNT = BASE_IP + "/member/user/addQyUser";
    /**
     * This names no action and ends in a slash, so it only addresses a resource once another path
     * segment is added.
     */
    public static final String AGENCY_QUALIFICATION_CERTIFICATE = BASE_IP + "/member/business/";
    public static final String SIGN_AGREEMENT = BASE_IP + "/member/business/qsxy";
    public static final String ORGANIZATION_USER_LOGIN=BASE_IP + "/member/home/qyUserLogin";


    /**
     * Banner, notice and message lists use the ebaoan2 prefix. Most other business endpoints below
     * use ebaoan or anbao.
     */
    public static final String GET_BANNER_URL = BASE_IP + "/ebaoan2/appbanner/listing";
    public static final String GET_QIYE_BANNER_URL = BASE_IP + "/ebaoan2/qyappbanner/listing";
    public static final String MSG_LIST = BASE_IP + "/manage/msg/list1";
    public static final String GET_NOTICE_URL = BASE_IP+"/ebaoan2/tongzhigonggao/listing";//通知公告
    public static final String GET_MESSAGE_LIST = BASE_IP+"/ebaoan2/msgsss/listing";//消息列表
    public static final String PERSON_HOME_PAGE_BTN = BASE_IP+"/ebaoan2/homepage/listing";
    public static final String QIYE_HOME_PAGE_BTN = BASE_IP+"/ebaoan2/homepagecompany/listing";
    /**
     * A trailing slash after msgsss marks this as a prefix for a segment added after it, unlike
     * GET_MESSAGE_LIST's fixed listing path.
     */
    public static final String READ_MESSAGE = BASE_IP+"/ebaoan2/msgsss/";//消息置为已读
    /**
     * Version checks use the ebaoan prefix, not the ebaoan2 prefix of the surrounding entries.
     */
    public static final String CHECK_VERSION = BASE_IP+"/ebaoan/versionupdate/listing";//版本更新

    public static final String RESUME_INFORMATION_QUERY = BASE_IP + "/ebaoan/myresume/list";//简历信息查询

    public static final String ZHU_XIAO =  BASE_IP + "/member/user/" ;//注销

    public static final String REGISTER_TEST_LIST = BASE_IP + "/ebaoan/baomingkaoshi/listing";//报名参加考试列表
    public static final String SUBMIT_REGISTER_TEST = BASE_IP + "/ebaoan/yonghubaoming";//提交注册考试信息
    public static final String TRAINING_TEST_LIST = BASE_IP + "/manage/programa/getColumn";//培训考试列表
    public static final String TRAINING_CLASS_ROOM_LIST = BASE_IP + "/ebaoan/pxkz/listing";//培训课堂列表
    public static final String MY_WALLET_LIST = BASE_IP+"/ebaoan/mywallet/listing";//我的钱包列表
    public static final String CASH_OUT = BASE_IP+"/ebaoan/cashout/custom";//提现接口
    public static final String ANBAO_RECOMMEND = BASE_IP+"/anbao/recommend";//安保推荐列表
    public static final String APPLY_TASK = BASE_IP+"/ebaoan/delistingtask";//判断是否可申请工作任务
    public static final String COMMON_DATA = BASE_IP+"/ebaoan/common/listing";//获取系统配置信息

    public static final String GET_CERTIFICATE =  BASE_IP+"/ebaoan/professional/list";//查看所有证书信息
    public static final String ADD_PROFESSIONAL = BASE_IP+"/ebaoan/professional";//新增证书
    public static final String UPDATE_COMPANY_INFORMATION = BASE_IP + "/ebaoan/companymsg/";          //更新公司信息
    public static final String GET_PERSON_INFO = BASE_IP+"/ebaoan/permyresume/list"; //获取个人信息是否完善
    /**
     * PUT_PERSON_INFO and SUBMIT_AUDIT_INTERFACE differ only by the trailing slash. The latter
     * expects a segment after custom.
     */
    public static final String PUT_PERSON_INFO = BASE_IP+"/ebaoan/permyresume/custom";
    public static final String GET_COMPANY_INFORMATION = BASE_IP + "/ebaoan/companymsg/list";       //获取公司信息
    public static final String ADD_WORK_EXPERIENCE = BASE_IP + "/ebaoan/workexperience";             //新增工作经历信息
    public static final String WORK_EXPERIENCE_LIST = BASE_IP + "/ebaoan/workexperience/list";       //查询工作经历信息
    public static final String POST_RECRUITMENT_REQUIREMENTS =  BASE_IP + "/ebaoan/postjobrequire";  //发布揽活信息


    /**
     * The baominglist path ends in a slash, so it is a prefix for a following segment.
     */
    public static final String GET_SECURITY_LIST = BASE_IP + "/ebaoan/listapplication/baominglist/"; //获取安保列表
    public static final String INTERVIEW_MANAGEMENT_LIST = BASE_IP + "/ebaoan/meetmanager/list";      //获取面试列表
    public static final String RECRUITMENT_REQUIREMENTS_LIST = BASE_IP + "/ebaoan/postjobrequire/list";//获取招聘需求列表
    public static final String LISTING_APPLICATION = BASE_IP + "/ebaoan/listapplication";			//录用订单
    public static final String SUBMIT_AUDIT_INTERFACE = BASE_IP + "/ebaoan/permyresume/custom/";        //提交审核资料接口
    public static final String GET_SECURITY_INFO_LIST = BASE_IP + "/ebaoan/securitydetail/list";        //获取报名详情

    public static final String GET_EXPERT_LIST = BASE_IP + "/ebaoan/expertjianjie/list";                //获取专家列表

    /**
     * DELISTING_TASK, COMPLETE_PAYMENT, GET_LISTING_INFO, RELEASE_EVALUATE and BANNER_TASK all sit
     * under the listapplication path that LISTING_APPLICATION addresses directly.
     */
    public static final String DELISTING_TASK = BASE_IP + "/ebaoan/listapplication/listing1";			//解除录用任务
    public static final String COMPLETE_PAYMENT = BASE_IP + "/ebaoan/listapplication/";  			//完成付款
    public static final String GET_LISTING_INFO = BASE_IP + "/ebaoan/listapplication/listing2";         //获取录用人员的联系信息
    public static final String RELEASE_EVALUATE = BASE_IP + "/ebaoan/listapplication/pj/";              //释放评价
    /**
     * This path has two consecutive slashes before listing and is sent exactly as written, so it
     * is not the same string as LISTING_APPLICATION plus /listing.
     */
    public static final String BANNER_TASK = BASE_IP + "/ebaoan/listapplication//listing";              //获取派件信息

    public static final String ADD_THE_ADDRESS = BASE_IP + "/ebaoan/receiveaddress/custom";             //添加收件地址
    public static final String SHIPPING_ADDRESS_LIST = BASE_IP + "/ebaoan/receiveaddress/list";         //获取收件地址列表
    /**
     * UP_THE_ADDRESS and DELETE_THE_ADDRESS are the same slash-terminated prefix. Adding uses the
     * separate custom path.
     */
    public static final String UP_THE_ADDRESS = BASE_IP + "/ebaoan/receiveaddress/";                    //修改收件地址接口
    public static final String DELETE_THE_ADDRESS = BASE_IP + "/ebaoan/receiveaddress/";                //删除收件地址
    /**
     * setDefault ends in a slash, so a further segment is expected after it.
     */
    public static final String SET_DEFAULT_ADDRESS = BASE_IP + "/ebaoan/receiveaddress/setDefault/";    //设置默认地址

    public static final String MILITARY_SERVICE_LIST=BASE_IP + "/ebaoan/militaryservice/list";          //获取服役记录列表
    public static final String ADD_MILITARY_SERVICE = BASE_IP + "/ebaoan/militaryservice";              //新增服役记录

    public static final String ADD_FOREIGN_LANGUAGE = BASE_IP + "/ebaoan/foreignlangua";                //新增外语记录
    public static final String FOREIGN_LANGUAGE_LIST = BASE_IP + "/ebaoan/foreignlangua/list";          //获取外语记录列表

    /**
     * Education and police records use the anbao prefix, not ebaoan. DELETE_EDUCATION and
     * MODIFY_EDUCATION share one slash-terminated prefix, while adding uses the bare path.
     */
    public static final String ADD_EDUCATION = BASE_IP + "/anbao/educationid";                          //新增教育经历
    public static final String DELETE_EDUCATION=BASE_IP + "/anbao/educationid/";                        //删除教育经历
    public static final String MODIFY_EDUCATION = BASE_IP + "/anbao/educationid/";                      //修改教育经历
    public static final String GET_EDUCATION = BASE_IP + "/anbao/educationid/list";                     //获取教育经历

    public static final String POLICE_RECORD_LIST = BASE_IP + "/anbao/policeinfo/list";                 //获取派警记录
    public static final String ADD_POLICE_RECORD = BASE_IP + "/anbao/policeinfo";                       //新增派警记录

    /**
     * Listing and adding personal photos follow the same pattern as the record types above: a list
     * suffix for reading, the bare path for creating.
     */
    public static final String PERSONAL_SHOW_LIST = BASE_IP + "/ebaoan/personalphotos/list";            //获取个人展示图片列表
    public static final String ADD_PERSON_SHOW = BASE_IP + "/ebaoan/personalphotos";                    //新增个人展示图片

    public static final String ADD_FEED_BACK = BASE_IP + "/ebaoan/feedback";                            //意见反馈

}
