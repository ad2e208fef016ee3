package unnamed;

import java.io.Serializable;

/**
 * Kinds of shelf entry; enums are already serializable, so the interface adds nothing.
 */
public enum ShelfType implements Serializable {
    ST_BOOKINTRODUCTION, 	//书籍封面
    ST_LOCALFILE, 			//本地文件
    ST_BOOKDIRECTORY, 		//章节目录
    ST_SHELF;				//书架
}
