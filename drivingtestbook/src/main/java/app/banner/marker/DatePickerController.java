package app.banner.marker;

/**
 * 标记接口
 */
public interface DatePickerController {
}
