/*
 * Two work environments, each mapped to the lowercase string held in type.
 */
package cube.service.setting;

public enum WorkType{
    Prd("prd"),
    Sandboxie("sandboxie");

    public String type;
    WorkType(String type){
        this.type = type;
    }
}
