/*
 * Supplies the app's built-in sound clips through the AudioClipProvider contract as a fixed list
 * of 32 AudioClip entries, each tying a caption text to a raw audio resource in R.raw. Every entry
 * carries the same second identifier, which is the identifier NoiseMakerProvider gives its only
 * NoiseMaker, so all clips point at that one entry. Nothing is loaded, played or validated here;
 * the audio files are referenced only by their generated resource ids. Callers receive the whole
 * list at once, with no filtering or paging.
 */
package app.mellenex.config

import app.mellenex.soundboard.framework.data.config.AudioClipProvider
import app.mellenex.soundboard.framework.domain.sounds.model.AudioClip
import com.fensavo.android.mellenex.R

/**
 * As a Kotlin object there is exactly one instance for every caller. It keeps no mutable state,
 * and its only member is the computed audioClips property below, so reading it from any thread
 * yields the same contents.
 */
object SuggestAudioClipProvider : AudioClipProvider {
    /**
     * The getter has no backing field, so each read calls listOf again and returns a new read-only
     * list in the order written here. Arguments are positional: first a UUID string that differs
     * for each of the 32 entries, then the shared UUID, then the caption, then the raw resource.
     * To add a clip, append an entry with a fresh UUID and put the audio file under res/raw so
     * R.raw gets its constant. One caption escapes its inner quotes with backslashes, and the
     * comma after the last entry is accepted Kotlin syntax.
     */
    override val audioClips: List<AudioClip>
        get() = listOf(
            AudioClip(
                "96c4388f-d984-4664-b6b1-130e5ff225f3",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Tu soltando pipa é um perigo pra comunidade",
                R.raw.pipa_perigo
            ),
            AudioClip(
                "e4e5fa43-7454-40fc-b110-f6d8d18c503a",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Eu vou considerar a opinião de vocês da seguinte maneira: eu vou jogar no lixo",
                R.raw.mellenex_opiniao
            ),
            AudioClip(
                "500f47e7-aad1-45ac-9a0a-18b26cebacf4",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Quem nasceu pra vice, meu amigo, nunca chega flamenguista",
                R.raw.flamenguista
            ),
            AudioClip(
                "40206b8e-8dfa-47ad-927f-4179c8cac725",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Não era mulher. Aquilo era homem-mulher. Não era mulher-mulher, era homem-mulher.",
                R.raw.mellenex_mulher
            ),
            AudioClip(
                "d1319e00-4421-45c7-9354-49c1699c38b5",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Bebel calma, por favor bebel calma",
                R.raw.calma_bebel
            ),
            AudioClip(
                "9e478094-6a40-4102-acac-59478890d2a8",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "A arte de ser você mesmo",
                R.raw.arte_voce_mesmo
            ),
            AudioClip(
                "9ac8432e-76f3-4c5e-9d89-3b89e01e4763",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Naturalmente, por favor, pode entrar",
                R.raw.naturalmente_entrar
            ),
            AudioClip(
                "2e161471-3d08-4db3-a66a-60bfa3a18881",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Eu sei que a senhora olhando assim parece a simplicidade mas é que eu tenho uma explosão muscular PÁ!",
                R.raw.mellenex_explosao_muscular
            ),
            AudioClip(
                "274e4c86-62ac-46ff-b786-dc18bf81e8f8",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Você bebe um vinho",
                R.raw.bebe_vinho
            ),
            AudioClip(
                "2766c788-077f-4377-b1f3-fbbbbd8c50f9",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Cadê a luz elétrica, tá puxando uma grana aí",
                R.raw.mellenex_luz_eletrica
            ),
            AudioClip(
                "23390278-7bb1-4028-b999-67e249b70618",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Tá bonitinho, trabalhando, é isso aí que é garoto, cresceu",
                R.raw.bonitinho_trabalhando
            ),
            AudioClip(
                "4800acd4-d764-4b61-ac9c-353cab19287d",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Isso aí tá na legislação do consumidor, mais de meia hora não tem que pagar pizza nenhuma",
                R.raw.pagar_pizza
            ),
            AudioClip(
                "1ffca46c-ae50-4cfa-8175-ec65b94312aa",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Até brigaria com você mas tenha dó",
                R.raw.mellenex_brigaria
            ),
            AudioClip(
                "6643e61c-51c1-4b60-9ee9-da06a0672e72",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Empresariado já tem que pagar a carga enorme de impostos, ainda tem que lidar com a arbitrariedade que as pessoas fazem o que quer na rua?",
                R.raw.mellenex_ancap
            ),
            AudioClip(
                "d943fb9f-e194-4d18-b602-17139781c480",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Tô pedindo a você, tô pedindo de coração a você",
                R.raw.mellenex_pedindo
            ),
            AudioClip(
                "3d174faa-9611-49bb-9235-6d9f40c73a50",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Falô gente fina",
                R.raw.mellenex_gente_fina
            ),
            AudioClip(
                "1273a26a-8a20-4ed5-bdfc-648edad352c5",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Iniciante pra mim acho que é muito pouco, de repente acho que podia pegar um intermediate",
                R.raw.mellenex_iniciante
            ),
            AudioClip(
                "174901cd-93e1-4a6a-bace-2de093b7362d",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "É isso aí cavernoso, o meu objetivo é esse, CAVERNOSO",
                R.raw.mellenex_cavernoso
            ),
            AudioClip(
                "d7763296-e470-491b-a8f9-56f165464aef",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Bebel eu estou ficando com medo dele, né",
                R.raw.mellenex_medo
            ),
            AudioClip(
                "634a4ef8-dc98-4eea-9f73-f84cdfd465d9",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Esse cara aí é um pirotécnico",
                R.raw.mellenex_pirotecnico
            ),
            AudioClip(
                "f22f6e2f-4997-4619-a90e-109fde9e0c29",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Vai pra tua casa diabo, deixa esse corpo que não te pertence. É Mellenex quem está mandando, Mellenex é soberano, Mellenex sabe o que fala.",
                R.raw.mellenex_casa
            ),
            AudioClip(
                "7e551b12-c06d-4412-8d0c-03777cbb4f21",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Me arruma mil reais Paulão",
                R.raw.mellenex_mil_reais
            ),
            AudioClip(
                "30caf85e-9eb3-402f-b37e-cbfbc81620bf",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Seje homem!",
                R.raw.mellenex_homem
            ),
            AudioClip(
                "09ce2428-22e0-4a73-a5f1-9f61f5c1cd2a",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Gaguejou filha, perdeu. Vai dormir na sala, tá legal?",
                R.raw.mellenex_gaguejou
            ),
            AudioClip(
                "ad8e1d8f-53f1-46ec-9fd1-f243abe4bdfb",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Qualé irmão, nesse banco que tu tá aí, muita gente já abriu o coração",
                R.raw.mellenex_banco
            ),
            AudioClip(
                "d0c7e1a7-cd80-4bfc-a30b-62dd125d08f4",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Agora isso as vezes é um vício, entendeu, o cara tá naquilo, ele tá grudado naquilo",
                R.raw.mellenex_vicio
            ),
            AudioClip(
                "5d2f873b-0e2f-47ca-8654-f61f231a658a",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Vou te dar um aconselhamento: quando tu sentir aquela vontade firme \"Eu quero aquilo\", tu fala pra você mesmo: \"Hoje não\"",
                R.raw.mellenex_aconselhamento
            ),
            AudioClip(
                "9c6ad46a-49ea-4858-8644-dfce3cdfc073",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Tu quer continuar tendo a vida que tu tem fazendo as coisas que tu gosta",
                R.raw.mellenex_continuar
            ),
            AudioClip(
                "499d5c73-8e12-467c-a068-5f497ff224e4",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Tu também, quer fazer tuas coisas, sai de noite aí, UHU, e volta, nada, chega sério em casa, finge que não aconteceu nada, anda reto, vai dormir tá tranquilo, entendeu?",
                R.raw.mellenex_dormir_tranquilo
            ),
            AudioClip(
                "59d354a8-5d4f-447f-b7fa-311d550428f2",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "É 18... Podia ser 24",
                R.raw.mellenex_18_24
            ),
            AudioClip(
                "2c599dac-8348-44bc-bc19-75d88f03121b",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Quem é que tá aí?",
                R.raw.quem_ai
            ),
            AudioClip(
                "90f1b2e8-adea-49c6-a44e-0ddadb98bdbd",
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Vou te falar",
                R.raw.vou_te_falar
            ),
        )
}
