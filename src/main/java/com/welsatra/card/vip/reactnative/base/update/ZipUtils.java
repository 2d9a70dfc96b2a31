/*
 * Extracts every entry of a zip file into descDir, creating folders as needed and overwriting
 * existing files. Before an entry is written, its resolved path is checked to lie inside descDir.
 * The first entry that fails this check aborts the extraction with an IOException, and entries
 * already written stay in place.
 */
package com.welsatra.card.vip.reactnative.base.update;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public final static String TAG="ZIP";

    public static void unzip(String fileName,String descDir)throws Exception{
        ZipInputStream zins=null;
        ZipEntry ze=null;
        byte[] buffer = new byte[1024];
        // The canonical form resolves ".." and links, so it can be compared with each entry's
        // canonical path.
        String basePath = new File(descDir).getCanonicalPath();
        try{
            zins = new ZipInputStream(new FileInputStream(fileName));
            //循环读取文件
            while((ze=zins.getNextEntry())!=null){
                String name = ze.getName();
                if(ze.isDirectory()){
                    // Drops the trailing "/" of a directory entry; for example, "assets/img/"
                    // becomes "assets/img".
                    name = name.substring(0, name.length()-1);
                    //创建该目录
                    File newFile = new File(descDir + File.separator + name);
                    checkInsideDir(basePath, newFile, name);
                    newFile.mkdirs();
                }else{//如果是文件的话
                    Log.e(TAG,descDir + File.separator + name);
                    File newFile = new File(descDir + File.separator + name);
                    checkInsideDir(basePath, newFile, name);
                    if(!newFile.exists()){
                        Log.e(TAG,"Create the file:" + descDir + File.separator + name);
                        // A file entry may arrive without a separate entry for its parent folder,
                        // so the parent folders are created here.
                        newFile.getParentFile().mkdirs();
                        newFile.createNewFile();
                    }

                    FileOutputStream fouts=null;
                    try {
                        fouts = new FileOutputStream(newFile);
                        int len=-1;
                        // Each read stops at the end of the current entry, so this loop copies
                        // exactly one file.
                        while((len=zins.read(buffer))!=-1){
                            fouts.write(buffer,0,len);
                            fouts.flush();
                        }
                    }finally{
                        if(fouts!=null){
                            fouts.close();
                        }
                    }
                }
            }
        }finally{
            if(zins!=null){
                zins.close();
            }
        }
    }

    private static void checkInsideDir(String basePath, File file, String entryName) throws IOException {
        String path = file.getCanonicalPath();
        // Appending the separator stops a sibling such as ".../res2" from passing as inside
        // ".../res". An entry like "../x" resolves outside the base and is rejected.
        if (!path.equals(basePath) && !path.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
    }
}
