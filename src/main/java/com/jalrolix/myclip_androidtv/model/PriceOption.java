package com.jalrolix.myclip_androidtv.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.beltelix.basetv.util.CustomTypefaceSpan;
import com.beltelix.basetv.util.TypefaceCache;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.api.model.ServicePackage;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

/**
 * Parcelable price option for one service package. The name text decides whether the price reads
 * per day, per week or per month.
 */
public class PriceOption implements Parcelable {
    private String id;
    private int price;
    private boolean trial;
    private String name;
    private String description;
    private String priceLabel;

    public PriceOption() {}

    /**
     * Returns null for a null package. Registered is set only when status equals 1. The label is the first popup entry, so
     * popup must hold at least one item.
     */
    public static PriceOption create(ServicePackage servicePackage) {
        if (servicePackage == null) {
            return null;
        }
        PriceOption priceOption = new PriceOption();
        priceOption.setId(servicePackage.id);
        priceOption.setName(servicePackage.name);
        priceOption.setDescription(servicePackage.description);
        priceOption.setPrice(servicePackage.fee);
        priceOption.setRegistered(servicePackage.status == 1);
        priceOption.setPriceLabel(servicePackage.popup.get(0));
        return priceOption;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setRegistered(boolean trial) {
        this.trial = trial;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static final Creator<PriceOption> CREATOR = new Creator<PriceOption>() {
        @Override
        public PriceOption createFromParcel(Parcel in) {
            return new PriceOption(in);
        }

        @Override
        public PriceOption[] newArray(int size) {
            return new PriceOption[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field.
     */
    protected PriceOption(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        price = in.readInt();
        trial = in.readByte() != 0;
        priceLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(price);
        // Trial is written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (trial ? 1 : 0));
        dest.writeString(priceLabel);
    }

    public boolean isRegistered() {
        return trial;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    /**
     * The name must match one of the three checks, or priceText stays null. The bold, enlarged
     * span covers characters 0 to price.length(), so every format string must start with the
     * price.
     */
    public Spannable buildPriceText(Context context) {
        String priceText = null;
        String price = DeviceInfo.formatNumber(getPrice());
        // Checks run day, week, month; a name holding more than one marker gets the first match.
        if (isDay()) {
            priceText = String.format(context.getString(R.string.price_per_day), price);
        } else if (isWeek()) {
            priceText = String.format(context.getString(R.string.price_per_week), price);
        } else if (isMonth()) {
            priceText = String.format(context.getString(R.string.price_per_month), price);
        }

        // The leading price part is drawn semibold and enlarged
        Spannable spannable = new SpannableString(priceText);
        spannable.setSpan(new CustomTypefaceSpan("",
                        TypefaceCache.getInstance().getTypeface(context, "fonts/SFUIText-Semibold.otf")),
                0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.4f),
                0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Case-sensitive substring match on name, which must be non-null.
     */
    public boolean isDay() {
        return name.contains("Ngày");
    }

    public boolean isWeek() {
        return name.contains("Tuần");
    }

    public boolean isMonth() {
        return name.contains("Tháng");
    }

}
