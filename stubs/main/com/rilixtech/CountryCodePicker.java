// Small working replacement for the com.rilixtech country code picker (not served by any registry):
// a text view showing the chosen country that opens the list of countries when tapped.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * In the library, the picker is a layout holding a flag and a code view. This stub is a single
 * text view with no flag.
 */
public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    /** ISO code and international calling code of each country; names come from the JDK's locale data. */
    private static final String CALLING_CODES =
            "ad:376,ae:971,af:93,ag:1,ai:1,al:355,am:374,ao:244,ar:54,as:1,at:43,au:61,aw:297,az:994,"
            + "ba:387,bb:1,bd:880,be:32,bf:226,bg:359,bh:973,bi:257,bj:229,bm:1,bn:673,bo:591,br:55,bs:1,"
            + "bt:975,bw:267,by:375,bz:501,ca:1,cd:243,cf:236,cg:242,ch:41,ci:225,ck:682,cl:56,cm:237,cn:86,"
            + "co:57,cr:506,cu:53,cv:238,cy:357,cz:420,de:49,dj:253,dk:45,dm:1,do:1,dz:213,ec:593,ee:372,"
            + "eg:20,er:291,es:34,et:251,fi:358,fj:679,fk:500,fm:691,fo:298,fr:33,ga:241,gb:44,gd:1,ge:995,"
            + "gh:233,gi:350,gl:299,gm:220,gn:224,gq:240,gr:30,gt:502,gu:1,gw:245,gy:592,hk:852,hn:504,"
            + "hr:385,ht:509,hu:36,id:62,ie:353,il:972,in:91,iq:964,ir:98,is:354,it:39,jm:1,jo:962,jp:81,"
            + "ke:254,kg:996,kh:855,ki:686,km:269,kn:1,kp:850,kr:82,kw:965,ky:1,kz:7,la:856,lb:961,lc:1,"
            + "li:423,lk:94,lr:231,ls:266,lt:370,lu:352,lv:371,ly:218,ma:212,mc:377,md:373,me:382,mg:261,"
            + "mh:692,mk:389,ml:223,mm:95,mn:976,mo:853,mr:222,ms:1,mt:356,mu:230,mv:960,mw:265,mx:52,"
            + "my:60,mz:258,na:264,nc:687,ne:227,ng:234,ni:505,nl:31,no:47,np:977,nr:674,nz:64,om:968,"
            + "pa:507,pe:51,pf:689,pg:675,ph:63,pk:92,pl:48,pr:1,ps:970,pt:351,pw:680,py:595,qa:974,ro:40,"
            + "rs:381,ru:7,rw:250,sa:966,sb:677,sc:248,sd:249,se:46,sg:65,si:386,sk:421,sl:232,sm:378,"
            + "sn:221,so:252,sr:597,ss:211,st:239,sv:503,sy:963,sz:268,tc:1,td:235,tg:228,th:66,tj:992,"
            + "tl:670,tm:993,tn:216,to:676,tr:90,tt:1,tv:688,tw:886,tz:255,ua:380,ug:256,us:1,uy:598,"
            + "uz:998,va:379,vc:1,ve:58,vg:1,vi:1,vn:84,vu:678,ws:685,ye:967,za:27,zm:260,zw:263";

    private final List<Country> countries = new ArrayList<>();
    private Country defaultCountry;
    private Country selectedCountry;
    private boolean hidePhoneCode;
    private boolean hintEnabled;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String entry : CALLING_CODES.split(",")) {
            String[] isoAndCode = entry.split(":");
            countries.add(new Country(isoAndCode[0], isoAndCode[1],
                    new Locale("", isoAndCode[0]).getDisplayCountry(Locale.ENGLISH)));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country first, Country second) {
                return first.getName().compareTo(second.getName());
            }
        });
        // The default is the country of the device's locale, else the first of the list.
        defaultCountry = countries.get(0);
        for (Country country : countries) {
            if (country.getIso().equalsIgnoreCase(Locale.getDefault().getCountry())) {
                defaultCountry = country;
            }
        }
        selectedCountry = defaultCountry;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryList();
            }
        });
        showSelectedCountry();
    }

    public void setHidePhoneCode(boolean hidePhoneCode) {
        this.hidePhoneCode = hidePhoneCode;
        showSelectedCountry();
    }

    /** With the hint on, the picker shows the country's name instead of its ISO code alone. */
    public void enableHint(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        showSelectedCountry();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    public String getDefaultCountryName() {
        return defaultCountry.getName();
    }

    /** The default country's ISO code, as the selection's Country.getIso() gives it. */
    public String getDefaultCountryNameCode() {
        return defaultCountry.getIso();
    }

    public String getSelectedCountryName() {
        return selectedCountry.getName();
    }

    /** The selected country's calling code, for example "91". */
    public String getSelectedCountryCode() {
        return selectedCountry.getPhoneCode();
    }

    private void showCountryList() {
        String[] labels = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            labels[i] = label(countries.get(i), true);
        }
        // This stub opens a plain list of labels with no search field. The library's country
        // dialog offers search by default.
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedCountry = countries.get(which);
                        showSelectedCountry();
                        if (onCountryChangeListener != null) {
                            onCountryChangeListener.onCountrySelected(selectedCountry);
                        }
                    }
                })
                .show();
    }

    private void showSelectedCountry() {
        setText(label(selectedCountry, hintEnabled));
    }

    private String label(Country country, boolean withName) {
        String text = withName ? country.getName() : country.getIso().toUpperCase(Locale.ENGLISH);
        return hidePhoneCode ? text : text + " (+" + country.getPhoneCode() + ")";
    }
}
