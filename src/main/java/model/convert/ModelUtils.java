package model.convert;

public class ModelUtils {
}
