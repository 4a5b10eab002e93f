/*
 * Static lookups that turn health codes and Chinese display strings into labels, day counts,
 * resource ids and input types. The methods keep no state and work independently; they share only
 * literal values, so level-based and label-based lookups agree, e.g. levelLabel(2) gives "黄标-2周",
 * and statusIconResource of that returns the same id as levelIconResource(2).
 */
package app.health.mapping;

import android.text.InputType;
import android.text.TextUtils;

import app.utils.DateUtil;

import java.util.Calendar;

/**
 * 健康字段/状态的统一映射: indicator code -> 中文,
 * level/status/period/role code -> 中文 + 颜色/图标资源, 输入类型等。
 */
public class HealthMapper {

    /** 体征 indicator code -> 中文 */
    public static String indicatorLabel(String indicator) {
        // Null or empty input comes back unchanged, as does any unknown code.
        if (TextUtils.isEmpty(indicator)) return indicator;
        switch (indicator) {
            case "sbp": return "收缩压";
            case "dbp": return "舒张压";
            case "heartRate": return "心率";
            case "breathRate": return "呼吸";
            case "bloodOxygen": return "血氧饱和";
            case "temp": return "体温";
            case "bloodSugar": return "血糖(空腹)";
            case "bloodSugarAfter": return "血糖(餐后)";
            default: return indicator;
        }
    }

    /** 用户角色 code -> 中文 */
    public static String roleLabel(String role) {
        // Empty input, "sick" and any unknown role all map to the same citizen label.
        if (TextUtils.isEmpty(role)) return "市民";
        switch (role) {
            case "manager": return "健管师";
            case "doctor": return "医生";
            case "member": return "家属";
            case "sick": return "市民";
            default: return "市民";
        }
    }

    /** 周期文案 -> 天数 */
    public static int periodToDays(String period) {
        // A null period throws NullPointerException from the string switch, and unknown text gives
        // 0 days.
        switch (period) {
            case "1周": return 7;
            case "2周": return 14;
            case "4周": return 28;
            case "1个月": return 30;
            case "3个月": return 90;
            case "半年": return 180;
            default: return 0;
        }
    }

    /** 记录日~到期日的天数差; 未知周期为 0 */
    public static int daysInPeriod(String period, String recordDate) {
        // The start time is read before the calendar is moved, so the difference is measured from
        // the record date itself.
        Calendar calendar = DateUtil.parseCalendar(recordDate);
        long startMs = calendar.getTimeInMillis();
        switch (period) {
            case "1周": calendar.add(Calendar.DAY_OF_MONTH, 7); break;
            case "2周": calendar.add(Calendar.DAY_OF_MONTH, 14); break;
            case "4周": calendar.add(Calendar.DAY_OF_MONTH, 28); break;
            // Month steps follow the calendar, so the result can differ from periodToDays: a
            // record on January 15 gives 31 days here but 30 there.
            case "1个月": calendar.add(Calendar.MONTH, 1); break;
            case "3个月": calendar.add(Calendar.MONTH, 3); break;
            case "半年": calendar.add(Calendar.MONTH, 6); break;
            default: break;
        }
        // The millisecond gap is divided by one day and truncated, so a partial day is dropped; an
        // unknown period leaves the calendar unchanged and yields 0.
        return (int) ((calendar.getTimeInMillis() - startMs) / (24L * 3600 * 1000));
    }

    /** 状态等级: 1红 2黄 3绿, 其他为默认 -> 背景色资源 */
    public static int colorResourceForLevel(int level) {
        switch (level) {
            case 1: return 2131099724;
            case 2: return 2131099725;
            case 3: return 2131099722;
            // Levels outside 1 to 3 fall back to the same id that colorResourceForLabel returns
            // for empty or unmatched labels.
            default: return 2131099699;
        }
    }

    /** 状态等级 -> 提示图标资源 */
    public static int levelIconResource(int level) {
        switch (level) {
            case 0: return 2131231080;
            case 1: return 2131231084;
            case 2: return 2131231083;
            case 3: return 2131231082;
            // Level 0 has its own id; any other unknown level gets this default instead.
            default: return 2131231081;
        }
    }

    /** 状态等级 -> 预警文案 */
    public static String levelLabel(int level) {
        switch (level) {
            case 1: return "红标-1周";
            case 2: return "黄标-2周";
            case 3: return "绿标-4周";
            // Level 0 and every out-of-range level share this text, so statusIconResource of it
            // returns the level 0 icon even for levels like 5.
            default: return "未定标";
        }
    }

    /** 预警类型文案 -> 背景色 */
    public static int colorResourceForLabel(String label) {
        if (TextUtils.isEmpty(label)) return 2131099699;
        // Checks run in the order red, orange, yellow, green, and the first color character found
        // wins.
        if (label.contains("红")) return 2131099724;
        if (label.contains("橙")) return 2131099723;
        if (label.contains("黄")) return 2131099725;
        if (label.contains("绿")) return 2131099722;
        return 2131099699;
    }

    /** 预警类型文案 -> 图标 */
    public static int statusIconResource(String label) {
        // Unlike colorResourceForLabel, a null label is not screened and throws
        // NullPointerException here.
        switch (label) {
            case "绿标-3个月":
            case "稳定-3个月":
            case "绿标-4周":
                return 2131231082;
            case "基本稳定-2周":
            case "黄标-2周":
                return 2131231083;
            case "不稳定-1周":
            case "红标-1周":
                return 2131231084;
            case "未定标":
                return 2131231080;
            default:
                return 2131231081;
        }
    }

    /** 体征字段输入类型: 带符号整数 vs 小数 */
    public static int inputTypeForItem(String item) {
        // Empty names and every unlisted field, such as temperature or blood sugar, accept
        // decimals.
        if (TextUtils.isEmpty(item)) return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        switch (item) {
            case "heartRate":
            case "breathRate":
            case "sbp":
            case "dbp":
            case "bloodOxygen":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
            default:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
    }

    /** 受损程度文案 -> 等级编码 1/2/3/4, 未知为 0 */
    public static int damageLevelCode(String damage) {
        // The codes are fixed values, not a severity rank: intact maps to 3 while mild damage maps
        // to 4.
        if (TextUtils.isEmpty(damage)) return 0;
        switch (damage) {
            case "重度受损": return 1;
            case "中度受损": return 2;
            case "轻度受损": return 4;
            case "完好": return 3;
            default: return 0;
        }
    }
}
