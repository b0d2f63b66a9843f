package in.sysalor.app.bsb;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int spinnerApplSource = 0x7f030000;
    public static int spinner_account_type = 0x7f030001;
    public static int spinner_caste = 0x7f030002;
    public static int spinner_designation = 0x7f030003;
    public static int spinner_farmer_category = 0x7f030004;
    public static int spinner_farmer_nature = 0x7f030005;
    public static int spinner_gender = 0x7f030006;
    public static int spinner_identity_card_type = 0x7f030007;
    public static int spinner_instrument_type = 0x7f030008;
    public static int spinner_relationship = 0x7f030009;
    public static int spinner_relationship_nominee = 0x7f03000a;
    public static int spinner_relationship_owner = 0x7f03000b;
    public static int spinner_role = 0x7f03000c;
  }

  public static final class color {
    private color() {}

    public static int colorAccent = 0x7f06002f;
    public static int colorBlue = 0x7f060030;
    public static int colorButtonNormal = 0x7f060031;
    public static int colorDot1 = 0x7f060032;
    public static int colorDot2 = 0x7f060033;
    public static int colorDot3 = 0x7f060034;
    public static int colorPrimary = 0x7f060035;
    public static int colorPrimaryDark = 0x7f060036;
    public static int colorRed = 0x7f060037;
    public static int colorWhite = 0x7f060038;
    public static int ic_launcher_background = 0x7f060069;
  }

  public static final class dimen {
    private dimen() {}

    public static int dp_16 = 0x7f070090;
    public static int dp_18 = 0x7f070091;
    public static int dp_3 = 0x7f070092;
    public static int dp_45 = 0x7f070093;
    public static int dp_5 = 0x7f070094;
    public static int dp_50 = 0x7f070095;
    public static int dp_60 = 0x7f070096;
  }

  public static final class drawable {
    private drawable() {}

    public static int button_background = 0x7f080082;
    public static int error_background_fill = 0x7f080088;
    public static int five = 0x7f080089;
    public static int four = 0x7f08008a;
    public static int ic_ac_unit_black_24dp = 0x7f08008b;
    public static int ic_add_black_24dp = 0x7f08008c;
    public static int ic_approve = 0x7f08008d;
    public static int ic_camera_alt_black_24dp = 0x7f080095;
    public static int ic_cloud_download_white_24dp = 0x7f080098;
    public static int ic_cloud_upload_black_24dp = 0x7f080099;
    public static int ic_delete_black_24dp = 0x7f08009a;
    public static int ic_file_pdf = 0x7f08009b;
    public static int ic_folder = 0x7f08009c;
    public static int ic_launcher_background = 0x7f08009e;
    public static int ic_launcher_foreground = 0x7f08009f;
    public static int ic_next = 0x7f0800a7;
    public static int ic_pending = 0x7f0800a8;
    public static int ic_picture_as_pdf_black_24dp = 0x7f0800a9;
    public static int ic_problem = 0x7f0800aa;
    public static int ic_reject = 0x7f0800ab;
    public static int ic_sync_black_24dp = 0x7f0800ad;
    public static int input_background = 0x7f0800af;
    public static int input_background_fill = 0x7f0800b0;
    public static int one = 0x7f0800f9;
    public static int round_camera_24 = 0x7f0800fa;
    public static int round_check_24 = 0x7f0800fb;
    public static int round_close_24 = 0x7f0800fc;
    public static int three = 0x7f0800fe;
    public static int two = 0x7f080101;
  }

  public static final class id {
    private id() {}

    public static int accept = 0x7f090010;
    public static int addCropTitle = 0x7f09004a;
    public static int btnAddCropInsurance = 0x7f090069;
    public static int btnAddLand = 0x7f09006a;
    public static int btnAddLandImage = 0x7f09006b;
    public static int btnAddLandPdf = 0x7f09006c;
    public static int btnAddParchaImage = 0x7f09006d;
    public static int btnAddParchaPdf = 0x7f09006e;
    public static int btnCancel = 0x7f09006f;
    public static int btnCleanCache = 0x7f090070;
    public static int btnGivePermission = 0x7f090071;
    public static int btnLogIn = 0x7f090072;
    public static int btnNext = 0x7f090073;
    public static int btnPrev = 0x7f090074;
    public static int btnRemove = 0x7f090075;
    public static int btnSave = 0x7f090076;
    public static int btnSubmit = 0x7f090077;
    public static int btnSubmitOTP = 0x7f090078;
    public static int btnSyncData = 0x7f090079;
    public static int btnUpdate = 0x7f09007a;
    public static int btnViewAadhar = 0x7f09007b;
    public static int btnViewBankDoc = 0x7f09007c;
    public static int btnViewIDCardProof = 0x7f09007d;
    public static int btnViewIDCardProofDetails = 0x7f09007e;
    public static int btnViewVoter = 0x7f09007f;
    public static int btnViewVoter2 = 0x7f090080;
    public static int capture = 0x7f090086;
    public static int captured = 0x7f090087;
    public static int cardView = 0x7f090088;
    public static int cardViewOTP = 0x7f090089;
    public static int cl_captured = 0x7f090097;
    public static int close = 0x7f09009c;
    public static int cvApplication = 0x7f0900b2;
    public static int cvApplicationList = 0x7f0900b3;
    public static int cvCCE = 0x7f0900b4;
    public static int cvChooseYearSeason = 0x7f0900b5;
    public static int cvDraft = 0x7f0900b6;
    public static int cvFALoanee = 0x7f0900b7;
    public static int cvFANonLoanee = 0x7f0900b8;
    public static int cvFarmerAddress = 0x7f0900b9;
    public static int cvFarmerDetail = 0x7f0900ba;
    public static int cvIncApplications = 0x7f0900bb;
    public static int cvPendingList = 0x7f0900bc;
    public static int cvPermission = 0x7f0900bd;
    public static int cvSelectArea = 0x7f0900be;
    public static int cvServerSync = 0x7f0900bf;
    public static int etAadhaarNo = 0x7f0900ed;
    public static int etAccountHolderName = 0x7f0900ee;
    public static int etAccountNumber = 0x7f0900ef;
    public static int etAcre = 0x7f0900f0;
    public static int etAddress = 0x7f0900f1;
    public static int etAge = 0x7f0900f2;
    public static int etApplicationId = 0x7f0900f3;
    public static int etApproveDate = 0x7f0900f4;
    public static int etApprovedByUser = 0x7f0900f5;
    public static int etAreaInsured = 0x7f0900f6;
    public static int etAreaInsuredForAddLand = 0x7f0900f7;
    public static int etBankName = 0x7f0900f8;
    public static int etBankNameFromIfsc = 0x7f0900f9;
    public static int etBlock = 0x7f0900fa;
    public static int etBranchName = 0x7f0900fb;
    public static int etCaste = 0x7f0900fc;
    public static int etCrop = 0x7f0900fd;
    public static int etCropBlock = 0x7f0900fe;
    public static int etCropDistrict = 0x7f0900ff;
    public static int etDistrict = 0x7f090100;
    public static int etFarmerCategory = 0x7f090101;
    public static int etFarmerMobile = 0x7f090102;
    public static int etFarmerName = 0x7f090103;
    public static int etFarmerSharedPremium = 0x7f090104;
    public static int etGender = 0x7f090105;
    public static int etGovtSharedPremium = 0x7f090106;
    public static int etGrossPremium = 0x7f090107;
    public static int etGuardianName = 0x7f090108;
    public static int etHa = 0x7f090109;
    public static int etIFSC = 0x7f09010a;
    public static int etIdentityCardType = 0x7f09010b;
    public static int etIdentityCardUID = 0x7f09010c;
    public static int etInstrumentAmount = 0x7f09010d;
    public static int etInstrumentBranchName = 0x7f09010e;
    public static int etInstrumentDate = 0x7f09010f;
    public static int etInstrumentIFSC = 0x7f090110;
    public static int etInstrumentId = 0x7f090111;
    public static int etInstrumentType = 0x7f090112;
    public static int etJLNo = 0x7f090113;
    public static int etKBNo = 0x7f090114;
    public static int etKCC = 0x7f090115;
    public static int etKhatianNumber = 0x7f090116;
    public static int etMouza = 0x7f090117;
    public static int etNameOfOwner = 0x7f090118;
    public static int etNatureOfFarmer = 0x7f090119;
    public static int etNomineeName = 0x7f09011a;
    public static int etNotifiedUnit = 0x7f09011b;
    public static int etOTP = 0x7f09011c;
    public static int etPanchayet = 0x7f09011d;
    public static int etPassword = 0x7f09011e;
    public static int etPinCode = 0x7f09011f;
    public static int etPlotNumber = 0x7f090120;
    public static int etRelationWithFarmer = 0x7f090121;
    public static int etRelationWithNominee = 0x7f090122;
    public static int etRelationWithOwner = 0x7f090123;
    public static int etRemarks = 0x7f090124;
    public static int etSchemeName = 0x7f090125;
    public static int etSeason = 0x7f090126;
    public static int etSumInsured = 0x7f090127;
    public static int etUsername = 0x7f090128;
    public static int etVillage = 0x7f090129;
    public static int etVoterCard = 0x7f09012a;
    public static int etVoterCardNumber = 0x7f09012b;
    public static int etYear = 0x7f09012c;
    public static int fabAdd = 0x7f090130;
    public static int fabDelete = 0x7f090131;
    public static int fabSync = 0x7f090132;
    public static int flContainer = 0x7f090141;
    public static int flCrop = 0x7f090142;
    public static int ibNext = 0x7f09015c;
    public static int imageView = 0x7f090163;
    public static int imageZoom = 0x7f090164;
    public static int imageZoomLB = 0x7f090165;
    public static int imageZoomLF = 0x7f090166;
    public static int imageZoomNLB = 0x7f090167;
    public static int imvLandImage = 0x7f09016a;
    public static int imvLandImage2 = 0x7f09016b;
    public static int imvLandImage3 = 0x7f09016c;
    public static int imvParchaImage = 0x7f09016d;
    public static int imvParchaPdf = 0x7f09016e;
    public static int ivAadhaarCard = 0x7f090177;
    public static int ivApprove = 0x7f090178;
    public static int ivBankDocument = 0x7f090179;
    public static int ivFarmerConsentForm = 0x7f09017a;
    public static int ivForm18Document = 0x7f09017b;
    public static int ivIDCardProof = 0x7f09017c;
    public static int ivImage = 0x7f09017d;
    public static int ivInstrumentSyncIFSC = 0x7f09017e;
    public static int ivLandDocument = 0x7f09017f;
    public static int ivPending = 0x7f090180;
    public static int ivReject = 0x7f090181;
    public static int ivSowingCertificate = 0x7f090182;
    public static int ivSync = 0x7f090183;
    public static int layoutZoom = 0x7f090188;
    public static int layoutZoomLB = 0x7f090189;
    public static int layoutZoomLF = 0x7f09018a;
    public static int layoutZoomNLB = 0x7f09018b;
    public static int llAddNew = 0x7f090194;
    public static int llFab = 0x7f090195;
    public static int llForm18Document = 0x7f090196;
    public static int llInstrumentDetails = 0x7f090197;
    public static int llLandDocoments = 0x7f090198;
    public static int llNoContent = 0x7f090199;
    public static int llNoImage = 0x7f09019a;
    public static int llNotifiedGp = 0x7f09019b;
    public static int llOwnerName = 0x7f09019c;
    public static int llOwnerRelation = 0x7f09019d;
    public static int llSubForm = 0x7f09019e;
    public static int menuLogout = 0x7f0901ba;
    public static int menuSeasonChange = 0x7f0901bb;
    public static int menuWorkingZone = 0x7f0901bc;
    public static int message = 0x7f0901bd;
    public static int pageLoader = 0x7f090207;
    public static int pager = 0x7f090208;
    public static int previewView = 0x7f090219;
    public static int progressBar = 0x7f09021a;
    public static int rbApprove = 0x7f09021f;
    public static int rbImage = 0x7f090220;
    public static int rbLandImage = 0x7f090221;
    public static int rbLandPdf = 0x7f090222;
    public static int rbNo = 0x7f090223;
    public static int rbPdf = 0x7f090224;
    public static int rbReject = 0x7f090225;
    public static int rbYes = 0x7f090226;
    public static int reject = 0x7f090228;
    public static int relativeLayout = 0x7f090229;
    public static int rgApproval = 0x7f09022c;
    public static int rgLand = 0x7f09022d;
    public static int rgParcha = 0x7f09022e;
    public static int rgSowingCertificate = 0x7f09022f;
    public static int rlAskPermission = 0x7f090234;
    public static int rlViewMessage = 0x7f090235;
    public static int rvApplications = 0x7f09023b;
    public static int rvCropInsurance = 0x7f09023c;
    public static int rvDistricts = 0x7f09023d;
    public static int rvDrafts = 0x7f09023e;
    public static int rvIncApplications = 0x7f09023f;
    public static int spAccountType = 0x7f090266;
    public static int spApplSource = 0x7f090267;
    public static int spBlock = 0x7f090268;
    public static int spCaste = 0x7f090269;
    public static int spCrop = 0x7f09026a;
    public static int spCropBlock = 0x7f09026b;
    public static int spCropDistrict = 0x7f09026c;
    public static int spDesignation = 0x7f09026d;
    public static int spDistrict = 0x7f09026e;
    public static int spFarmerCategory = 0x7f09026f;
    public static int spGender = 0x7f090270;
    public static int spGp = 0x7f090271;
    public static int spIdentityCardType = 0x7f090272;
    public static int spInstrumentType = 0x7f090273;
    public static int spMouza = 0x7f090274;
    public static int spNatureOfFarmer = 0x7f090275;
    public static int spNotifiedPanchayet = 0x7f090276;
    public static int spPanchayet = 0x7f090277;
    public static int spRelationWithFarmer = 0x7f090278;
    public static int spRelationWithNominee = 0x7f090279;
    public static int spRelationWithOwner = 0x7f09027a;
    public static int spSeason = 0x7f09027b;
    public static int spState = 0x7f09027c;
    public static int spVillage = 0x7f09027d;
    public static int spYear = 0x7f09027e;
    public static int svPage = 0x7f09029a;
    public static int sv_bg = 0x7f09029b;
    public static int tablayout = 0x7f09029d;
    public static int textView = 0x7f0902b2;
    public static int tvAddNew = 0x7f0902d1;
    public static int tvAmount = 0x7f0902d2;
    public static int tvApplication = 0x7f0902d3;
    public static int tvApproveDate = 0x7f0902d4;
    public static int tvBlock = 0x7f0902d5;
    public static int tvCropname = 0x7f0902d6;
    public static int tvDate = 0x7f0902d7;
    public static int tvDeclaration = 0x7f0902d8;
    public static int tvDistrict = 0x7f0902d9;
    public static int tvIFSCError = 0x7f0902da;
    public static int tvInstrumentDate = 0x7f0902db;
    public static int tvInstrumentIFSCError = 0x7f0902dc;
    public static int tvLandCount = 0x7f0902dd;
    public static int tvLandPanchayet = 0x7f0902de;
    public static int tvNoContent = 0x7f0902df;
    public static int tvNotifiedUnitName = 0x7f0902e0;
    public static int tvPage = 0x7f0902e1;
    public static int tvPanchayet = 0x7f0902e2;
    public static int tvSlNo = 0x7f0902e3;
    public static int tvSubTitle = 0x7f0902e4;
    public static int tvTitle = 0x7f0902e5;
    public static int tvTotalSync = 0x7f0902e6;
    public static int tvVillage = 0x7f0902e7;
    public static int tvVoterNumberError = 0x7f0902e8;
  }

  public static final class layout {
    private layout() {}

    public static int activity_capture_image = 0x7f0c001c;
    public static int activity_dashboard = 0x7f0c001d;
    public static int activity_image_view = 0x7f0c001e;
    public static int activity_login = 0x7f0c001f;
    public static int activity_splash = 0x7f0c0020;
    public static int activity_update_g_p = 0x7f0c0021;
    public static int dialog_add_crop_insurance = 0x7f0c0032;
    public static int fragment_agent_dashboard = 0x7f0c0033;
    public static int fragment_application_gist = 0x7f0c0034;
    public static int fragment_application_list = 0x7f0c0035;
    public static int fragment_application_loanee = 0x7f0c0036;
    public static int fragment_application_non_loanee = 0x7f0c0037;
    public static int fragment_blmc_dashboard = 0x7f0c0038;
    public static int fragment_cce = 0x7f0c0039;
    public static int fragment_loanee_application_bank = 0x7f0c003a;
    public static int fragment_loanee_application_farmer = 0x7f0c003b;
    public static int fragment_non_loanee_application_bank = 0x7f0c003c;
    public static int fragment_non_loanee_application_farmer = 0x7f0c003d;
    public static int fragment_sync = 0x7f0c003e;
    public static int fragment_working_zone = 0x7f0c003f;
    public static int item_application_list = 0x7f0c0042;
    public static int item_crop_insurance = 0x7f0c0043;
    public static int item_district_download = 0x7f0c0044;
    public static int item_draft = 0x7f0c0045;
    public static int item_inc_application = 0x7f0c0046;
    public static int material_progress_dialog = 0x7f0c0053;
    public static int spinner_item_custom = 0x7f0c008d;
    public static int tab_fragment_blmc_verify = 0x7f0c008f;
    public static int tab_fragment_crop_insurance = 0x7f0c0090;
    public static int tab_fragment_farmer_details = 0x7f0c0091;
  }

  public static final class menu {
    private menu() {}

    public static int dashboard_agent = 0x7f0e0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int background = 0x7f0f0000;
    public static int ic_launcher = 0x7f0f0001;
    public static int ic_launcher_foreground = 0x7f0f0002;
    public static int ic_launcher_round = 0x7f0f0003;
    public static int logo = 0x7f0f0004;
    public static int splash_screen = 0x7f0f0005;
  }

  public static final class raw {
    private raw() {}

    public static int data_2_0_0 = 0x7f110000;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001c;
    public static int blmc_declaration = 0x7f12001e;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120030;
    public static int dd_mm_yyyy = 0x7f120032;
    public static int enter_valid_voter = 0x7f120033;
    public static int exit = 0x7f120036;
    public static int gcm_defaultSenderId = 0x7f12003a;
    public static int google_api_key = 0x7f12003b;
    public static int google_app_id = 0x7f12003c;
    public static int google_crash_reporting_api_key = 0x7f12003d;
    public static int google_storage_bucket = 0x7f12003e;
    public static int insurance_details_not_found = 0x7f120041;
    public static int logout = 0x7f120044;
    public static int msg_are_you_sure = 0x7f12006b;
    public static int no = 0x7f1200aa;
    public static int project_id = 0x7f1200b0;
    public static int save = 0x7f1200b1;
    public static int yes = 0x7f1200b9;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000b;
  }

  public static final class xml {
    private xml() {}

    public static int provider_paths = 0x7f150001;
  }
}
