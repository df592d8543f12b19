/*
 * Gson deserialiser that reads a JSON amount as joda-money Money in the currency of Locale.CHINA.
 * A non-empty value is parsed as a BigDecimal and scaled to the currency's decimal places, and a
 * missing or empty value becomes zero. Companion.currencyOf only routes back to the static getter,
 * so every path uses the same CurrencyUnit.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

final class MoneyDeserializer implements JsonDeserializer {
    public static final Companion Companion = new Companion(null);
    /**
     * Locale.CHINA has country CN, so this resolves to CNY, which has two decimal places.
     */
    private static final CurrencyUnit chinaCurrency = CurrencyUnit.of(Locale.CHINA);

    public MoneyDeserializer() {
    }

    public static final CurrencyUnit getChinaCurrency() {
        return chinaCurrency;
    }

    public Money toMoney(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Money money;
        if (json != null && !TextUtils.isEmpty(json.getAsString())) {
            // HALF_DOWN rounds an exact tie toward zero: "12.345" becomes 12.34 and "12.346"
            // becomes 12.35. A non-numeric string makes new BigDecimal throw
            // NumberFormatException.
            money = Money.of(Companion.currencyOf(Companion), new BigDecimal(json.getAsString()), RoundingMode.HALF_DOWN);
            Intrinsics.checkExpressionValueIsNotNull(money, "Money.of(chinaCurrency, …, RoundingMode.HALF_DOWN)");
        } else {
            money = Money.zero(Companion.currencyOf(Companion));
            Intrinsics.checkExpressionValueIsNotNull(money, "Money.zero(chinaCurrency)");
        }
        return money;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return toMoney(json, typeOfT, context);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private CurrencyUnit currency() {
            return MoneyDeserializer.getChinaCurrency();
        }

        public static final CurrencyUnit currencyOf(Companion $receiver) {
            return $receiver.currency();
        }
    }
}
